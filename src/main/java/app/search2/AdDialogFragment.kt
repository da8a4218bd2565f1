/*
 * Shows a single ad as a popup dialog, with its headline, description, button text and logo. The
 * binding and the AdsData both come lazily from PopupAdLazyProvider, so onCreateView and
 * onCreateDialog share one view tree. onCreateDialog sets the click handlers, fills the text and
 * loads the logo SVG from the region's domain. It then wraps binding.root in an AlertDialog whose
 * window background is transparent. preferences must be assigned before onCreateDialog runs, and
 * analyticsManager before onResume.
 */
package app.search2

import logging.AppLog
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.syralor.nearme.dataprovider.AdsData
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.fetchSvg
import com.syralor.nearme.util.setSafeOnClickListener
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import app.search.SearchViewModel as AdViewModel
import app.databinding.PopupAdDealBinding

class AdDialogFragment : InjectableFragment()
{

    /**
     * Kept in a lazy so every caller gets the same binding instance, and with it the same root
     * view handed to the AlertDialog.
     */
    private val binding: PopupAdDealBinding by lazy { PopupAdLazyProvider(this, 1).invoke() as PopupAdDealBinding }
    val adsData: AdsData by lazy { PopupAdLazyProvider(this, 0).invoke() as AdsData }
    /**
     * Read once and cached; preferences must be assigned and be a DefaultPreferences before this is
     * first read.
     */
    val region: RegionModel? by lazy { (preferences as DefaultPreferences).region }
    lateinit var preferences: Preferences

    /**
     * viewModels returns a Lazy, and it is assigned here without a by delegate, so this field
     * holds the Lazy itself.
     */
    val viewModel = viewModels<AdViewModel>()
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View?
    {
        var i = binding.root

        return i
    }

    override fun onResume()
    {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        binding.btnViewDeal.setSafeOnClickListener(AdClickListener(this, 0))

        binding.ivClose.setSafeOnClickListener({
            dismiss()
        })

        binding.tvTitle.text = adsData.headline

        binding.tvDec.text = adsData.description
        binding.btnViewDeal.text = adsData.bookingButtonText

        // A null logoUrl becomes empty, and the padding parameters are cut from the URL before it
        // is joined to the region domain.
        var logo_url = adsData.logoUrl ?: ""
        logo_url = logo_url.replace("&padX=5&padY=5", "")
        try
        {
            // Reading region here also runs its lazy cast, so a missing or wrongly typed
            // preferences object is caught below instead of crashing the dialog.
            if (region != null)
            {
                // With a null fullDomainName only the relative logo path is fetched.
                val full_url = (region?.fullDomainName ?: "") + logo_url
                AppLog.log()
                binding.ivLogo.fetchSvg(requireContext(), full_url) {}
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }


        val builder =  AlertDialog.Builder(activity)
        builder.setView(binding.root)
        val dialog = builder.create()
        // Clears the dialog window's default background so that only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    companion object
    {
        const val DEFAULT_ARG_VALUE = 0

    }
}
