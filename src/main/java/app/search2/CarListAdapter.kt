/*
 * Binds car search results into car_item2 cards, in the order and number given by carIndices. A
 * card at every fifth position can also show an ad. For each card, the image, brand logo and ad
 * logo URLs are built by prefixing the region domain taken from preferences. The card also gets
 * its location, class, first policy, provider text, doors and air-conditioning indicators. Clicks
 * on the card, its select button and its ad area go to carInterface. cars, ads, carIndices and
 * filterModel are public mutable state that the caller fills before binding.
 */
package app.search2

import logging.AppLog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.dataprovider.CarModel
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.util.Common
import com.syralor.nearme.util.fetchSvg

import app.preferences.Preferences
import app.preferences.DefaultPreferences

import java.util.Locale

import app.databinding.CarCardBindingBase

class CarListAdapter( private val carInterface: CarInterface, private val viewModel: SearchViewModel, private val preferences: Preferences?, context: Context ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions 0, 5, 10 and so on are ad slots, and the ad used is ads[position / AD_INTERVAL];
     * position 10 takes ads[2].
     */
    @Suppress("PrivatePropertyName")
    private val AD_INTERVAL = 5

    val cars = ArrayList<CarModel>()
    val ads = ArrayList<AdsData>()
    var filterModel: FilterModel2? = null

    /**
     * Maps adapter position to an index into cars, so the same car list can be shown in another
     * order or in part without copying it.
     */
    val carIndices = ArrayList<Int>()

    override fun getItemCount(): Int {
        return carIndices.size
    }

    /**
     * Each position gets its own view type, so a recycled holder is only handed back to the
     * position it was created for.
     */
    override fun getItemViewType(position: Int): Int = position /* TODO Why is this needed */

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        
        // Access car using the index from carIndices
        val car = cars[carIndices[position]]

        //Ads
        var nativeAdData: AdsData? = null
        val mod = position / AD_INTERVAL
        if (position % AD_INTERVAL == 0 && ads.isNotEmpty()) {
            try {
                // If ads is shorter than needed, for example position 10 with two ads, the lookup
                // throws, the error is caught and the card shows no ad.
                nativeAdData = ads[mod]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Throws if preferences is null or not a DefaultPreferences.
        val store = preferences as DefaultPreferences
        val binding = holder.binding

        val context = binding.root.context

        binding.setCarModel(car)

        //BrandLogo
        var brandLogo: String? = null
        // providerCode keys into the agencyLogo JSON; a missing key makes getJSONObject throw,
        // which the catch turns into a null logo.
        val providerCode = car.agency?.providerCode ?: ""
        val region = store.region
        val brandLogos = store.agencyLogo
        try {
            val horizontalUrl = brandLogos?.getJSONObject(providerCode)?.getString("horizontalUrl") ?: ""
            if (region != null) {
                brandLogo = (region.fullDomainName ?: "") + horizontalUrl
                AppLog.log()
                if (brandLogo == "") brandLogo = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            brandLogo = null
        }

        val thumb = car.car?.thumb

        var carThumb: String? = null
        store.region?.let {
            val domain = it.fullDomainName ?: ""
            // Thumbs that contain "http" are used as they are, and all others get the domain
            // prefixed. A null thumb would join as the text "null", which is why the next check
            // resets it.
            carThumb = if (thumb != null && thumb.contains("http")) thumb else domain + thumb
            AppLog.log()
            if (thumb == null || thumb == "") carThumb = null
        }
        binding.setImageUrl( carThumb )
        binding.setLogoUrl( brandLogo )

        // An opaque-provider logo shows the separate opaqueLogo view. INVISIBLE keeps logoImage's
        // space in the layout, while GONE on the other branch frees the opaque view's space.
        val brandLogoOpaque = brandLogo?.contains("opaque-provider") == true

        if (brandLogoOpaque)
        {
            binding.opaqueLogo.visibility = View.VISIBLE
            binding.logoImage.visibility = View.INVISIBLE
        }
        else
        {
            binding.opaqueLogo.visibility = View.GONE
            binding.logoImage.visibility = View.VISIBLE
        }

        // Positions without an ad bind null here, so the layout's ad fields clear.
        binding.setAdsData(nativeAdData)
        nativeAdData?.let { adData ->
            var imageUrl = adData.logoUrl ?: ""
            imageUrl = imageUrl.replace("&padX=5&padY=5", "")
            store.region?.let {
                try {
                    val full_url = (it.fullDomainName ?: "") + imageUrl
                    AppLog.tag("AdFlow")
                    AppLog.d()
                    binding.ivLogo.fetchSvg(context, full_url) {}
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            binding.adsLayout.setOnClickListener {
                carInterface.onAdsClicked(adData)
            }
        }

        // Car details
        val locType = car.agency?.pickupLocation?.locType?.lowercase(Locale.ROOT)?:""
        // The lowercased location type goes through Common's string lookup, then its first letter
        // is capitalised and underscores become spaces; a lookup result of "in_terminal" shows as
        // "In terminal".
        val locTypeDisplay = Common.checkAndGetCorrespondingString(context, locType).let {
            it.replaceFirstChar { char -> char.uppercase() }
        }.replace("_", " ")
        
        val airportCode = car.agency?.pickupLocation?.airportCode?:""
        // Adds a bullet and the airport code when one exists, for example "Airport • ABC";
        // otherwise only the type is shown.
        val locationDisplay = if (airportCode != "") "$locTypeDisplay \u2022 $airportCode" else locTypeDisplay
        
        binding.tvLocation.text = locationDisplay
        
        binding.tvCarClass.text = car.car?.carclass ?: ""

        // The index == 0 check guards the nested if, so only the first policy is used: its text is
        // parsed as an index into filterModel.policies, and an index out of range gives an empty
        // label.
        car.filter?.policies?.forEachIndexed { index, policy ->
            if (index == 0)
            if (!filterModel?.policies.isNullOrEmpty()) {
                binding.tvPolicy.text = filterModel?.policies?.getOrNull(policy.toInt())?.valueDisplay ?: ""
            }
        }

        val value = binding.tvProviders.context
        val x = car.numProviders
        
        // numProviders is compared as text: "1" shows "from" plus the cheapest provider's name,
        // while "3" shows "from", "3 " and "sites".
        if (x != "1")
            binding.tvProviders.text = value.getString(R.string.from) + "$x " + value.getString(R.string.sites)
        else
            binding.tvProviders.text = value.getString(R.string.from) + car.cheapestProviderName

        // Button click listener
        binding.btnSelect.setOnClickListener {
            carInterface.onCarPicked(car)
        }
        binding.cardCar.setOnClickListener({
            carInterface.onCarInfoClicked(
                car,
            )
        })

        //  extra feature text
        var doorsFound = false
        var airConFound = false
        car.car?.features?.forEach { feature ->
            if (feature.contains(
                    Common.checkAndGetCorrespondingString(
                        context,
                        "doors"
                    )
                )
            ) {
                // The match above is case-sensitive on the raw feature, but the replacement works
                // on its lowercased form; "4 doors" becomes "4".
                binding.tvDoors.apply {
                    text =
                        feature.lowercase(Locale.ROOT)
                            .replace(
                                Common.checkAndGetCorrespondingString(context, "doors"),
                                ""
                            )
                            .replace(" ", "")
                    visibility = View.VISIBLE
                }
                doorsFound = true
                // Skips the remaining checks for this feature only; later features are still
                // examined, including for air conditioning.
                return@forEach
            } else {
                // tvDoors is hidden only while no earlier feature has matched doors.
                if (!doorsFound) binding.tvDoors.visibility = View.GONE
            }
            
            // Once a feature matches, later features no longer hide ivAirCon.
            if (feature.lowercase(Locale.ROOT)
                    .contains(
                        Common.checkAndGetCorrespondingString(
                            context,
                            "air conditioning"
                        )
                    )
                || feature.lowercase(Locale.ROOT)
                    .contains(
                        Common.checkAndGetCorrespondingString(
                            context,
                            "aircon"
                        )
                    )
                || feature.lowercase(Locale.ROOT)
                    .contains(
                        Common.checkAndGetCorrespondingString(
                            context,
                            "a/c"
                        )
                    )
                || feature.lowercase(Locale.ROOT).split(Regex("\\W+"))
                    .contains(
                        Common.checkAndGetCorrespondingString(
                            context,
                            "ac"
                        )
                    )
            ) {
                // The first three terms match as substrings, but "ac" must be a whole word after
                // splitting on non-word characters, so a feature such as "back seat" does not
                // count.
                binding.ivAirCon.visibility = View.VISIBLE
                airConFound = true
            } else {
                if (!airConFound) binding.ivAirCon.visibility = View.GONE
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated without attaching it to the parent, which RecyclerView requires,
        // and the holder keeps its binding.
        val binding: CarCardBindingBase = DataBindingUtil.inflate( inflater, R.layout.car_item2, parent, false, DataBindingUtil.getDefaultComponent())
        return BindingViewHolder( binding)
    }

}
