/*
 * Routes the details screen's callbacks by field: 0 handles a click id, 1 shows a list of deals, 2
 * shows offer items and any other field shows a whole car detail. Click 2 shares the region's
 * domain joined with the car's share URL as plain text; clicks 4 to 7 open provider tabs by the
 * activity's stored indexes, and 8 and 9 reload the prices. Each list branch builds or refills an
 * adapter on the activity's dealsList or offerAdapter.
 */
package app.map

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.syralor.nearme.dataprovider.CarDetailModel
import com.syralor.nearme.dataprovider.OfferItem
import com.syralor.nearme.dataprovider.ProviderModel
import com.syralor.nearme.modules.common.cardetail.DetailsActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

class DetailsCallback(private val field: Int, private val activity: DetailsActivity) :
    (Any?) -> Unit {

    override fun invoke(method: Any?) {
        when (field) {
            0 -> {
                // The argument must be an Int here and a list or detail in the other branches; a
                // mismatched type throws ClassCastException.
                val id = method as Int
                when (id) {
                    1 -> activity.onBackPressed()
                    2 -> {
                        // Touches the view model before sharing.
                        activity.viewModel
                        try {
                            JSONObject()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val intent = Intent()
                        intent.setAction("android.intent.action.SEND")
                        val fullDomainName = activity.regionModelLazy?.fullDomainName ?: ""
                        intent.putExtra(
                            "android.intent.extra.TEXT",
                            StringBuilder(fullDomainName)
                                .append(activity.carModel?.shareURL ?: "").toString()
                        )
                        intent.setType("text/plain")
                        // A null chooser title lets the system use its default heading.
                        activity.startActivity(Intent.createChooser(intent, null as CharSequence?))
                    }

                    4 -> {
                        activity.setupProviderTabs(activity.payNowIndex)
                    }

                    5 -> {
                        activity.setupProviderTabs(activity.dealsIndex)
                    }

                    // Clicks 5 and 6 both open the deals tab.
                    6-> {
                        activity.setupProviderTabs(activity.dealsIndex)
                    }

                    7-> {
                        activity.setupProviderTabs(activity.offersIndex)
                    }

                    8-> {
                        activity.viewModel.reload()
                    }

                    9-> {
                        activity.viewModel.reload()
                    }

                    else -> {
                    }
                }
            }

            1 -> {//getDeals
                val model = method as List<ProviderModel?>?
                activity.binding.placeholder .visibility = View.GONE
                // A new adapter is made on every call, so earlier rows are dropped rather than
                // merged.
                activity.providerAdapter = LocationListAdapter(activity)
                activity.binding.dealsList.setAdapter(activity.providerAdapter)
                activity.providerAdapter.setItems(model)
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    // postValue hands the change to the main thread, where observers see loading
                    // end.
                    viewModel.progressLiveData.postValue(false)
                }
            }

            2 -> {
                val offerAdapter = activity.offerAdapter
                // toSet keeps the first of equal items in their order, so [a, b, a] shows as [a,
                // b]; a null list throws on !!.
                val items = (method as List<OfferItem?>?)!!.toSet().toList()
                offerAdapter.items.clear()
                offerAdapter.items.addAll(items)
                offerAdapter.notifyDataSetChanged()
            }

            else -> {
                val model = method as CarDetailModel?
                activity.carDealIndexedAdapter = ResultsAdapter(activity)
                activity.binding.dealsList.setAdapter(activity.carDealIndexedAdapter)
                activity.carDealIndexedAdapter.setItems(model?.providers)
                activity.viewModel
                activity.itemList = model?.providerDisplays
                // Tabs restart at index 0 after every new detail, once itemList holds its
                // providerDisplays.
                activity.setupProviderTabs(0)
            }
        }
    }
}
