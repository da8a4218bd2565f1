/*
 * Shows a searchable list of regions bound to RegionViewModel and saves the region the user picks.
 * onCreateView inflates the data-bound layout, and onViewCreated connects the adapter, observes
 * the view model's state value and filtered list through RegionLambda, and attaches a
 * SearchWatcher to the search field. A pick arrives in onRegionSelected. If the region supports
 * more than one language, a dialog passes the choice to LanguageSelectListener. Otherwise the
 * locale is set, the region is stored with ads availability on, and MainActivity is relaunched.
 */
package app.region

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.currency.SelectionAdapter
import app.databinding.RegionSearchBindingBase
import app.locale.LocaleHelper
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import app.search.SearchWatcher
import calendar.FunctionObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.util.Common
import java.util.Locale

class RegionBottomSheet : HiltFragment(), RegionCallback {
    lateinit var binding: RegionSearchBindingBase
    lateinit var analyticsManager: AnalyticsManager
    lateinit var preferences: Preferences
    lateinit var regionAdapter: SelectionAdapter
    var languageDialogBuilder: MaterialAlertDialogBuilder? = null
    val viewModel: RegionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate<RegionSearchBindingBase>(
            inflater,
            R.layout.bottomsheet_region,
            container,
            false,
        )
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // A screen view event is sent on every resume, not only when the view is first created.
        analyticsManager.sendScreenViewEvent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The builder is created once per view and reused by onRegionSelected, which checks it for
        // null in case a pick arrives before this point.
        languageDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Cancellation is allowed only once a region has been stored.
        isCancelable = (preferences as DefaultPreferences).getRegion() != null
        regionAdapter = SelectionAdapter(this, preferences, 1)
        binding.regionList.adapter = regionAdapter
        val regions = viewModel.regions
        val lambda: RegionLambda = RegionLambda(this, 0)
        // The kind 0 lambda dismisses this sheet when the state value becomes 1. The fragment is
        // the lifecycle owner, so updates stop when it is destroyed.
        regions.observe(this, FunctionObserver(9, lambda))
        val filteredRegions = viewModel.filteredRegions
        val lambda2: RegionLambda = RegionLambda(this, 1)
        filteredRegions.observe(this, FunctionObserver(9, lambda2))
        // Each text change in the search field goes to SearchWatcher, which is built with this
        // fragment.
        binding.searchInput.addTextChangedListener(SearchWatcher(this))
    }

    override fun onRegionSelected(selectedRegion: RegionModel) {
        val currentRegion = (preferences as DefaultPreferences).getRegion()
        val supportedLanguages = selectedRegion.supportedLanguages ?: emptyList()
        val realLanguageList = Common.getRealLanguage(requireContext(), supportedLanguages)
        // The branch depends on the raw supported-language count. For example, a region listing
        // "en" and "de" opens the dialog, while one with a single entry or none is applied at
        // once.
        if (supportedLanguages.size > 1) {
            // Dialog entries come from the languages Common.getRealLanguage mapped, not from the
            // raw codes.
            val languages = arrayOfNulls<String?>(realLanguageList.size)
            for (i in languages.indices) languages[i] = realLanguageList.get(i)!!.language

            val builder = languageDialogBuilder
            if (builder != null) {
                builder.setTitle(getString(R.string.app_lang))
                val itemClickListener: LanguageSelectListener = LanguageSelectListener(
                    realLanguageList,
                    currentRegion,
                    this,
                    selectedRegion,
                )
                builder.setItems(languages, itemClickListener)
                val alertDialog = builder.create()
                alertDialog.show()
            }
        } else {
            // English is the fallback when the region lists no languages or none of them could be
            // mapped.
            if (supportedLanguages.isEmpty() || realLanguageList.isEmpty()) {
                LocaleHelper.setLocale(requireContext(), Locale("en"))
            } else {
                // The first mapped language's code is used, and English is used if that code is
                // null.
                LocaleHelper.setLocale(
                    requireContext(),
                    Locale(if (realLanguageList.get(0)!!.language_code != null) realLanguageList.get(0)!!.language_code!! else "en"),
                )
            }

            (preferences as DefaultPreferences).getRegion()
            // Ads availability is always set to true before the region is saved.
            selectedRegion.adsAvailability = true
            (preferences as DefaultPreferences).setRegion(selectedRegion)
            regionAdapter.notifyDataSetChanged()
            (preferences as DefaultPreferences).setAdsList(mutableListOf())
            val intent = Intent(requireContext(), MainActivity::class.java)
            // MainActivity is started with CLEAR_TOP and the hosting activity is finished, so the
            // app reopens under the locale just set.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent, null)
            requireActivity().finish()
        }
    }

    override fun onDismiss2() {
    }

    /**
     * Swipe and outside taps are disabled until a region is stored. A dismissal without one shows
     * a toast asking for a region.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, and the stored region is checked only after that.
        super.onDismiss(dialog)
        if ((preferences as DefaultPreferences).getRegion() == null) {
            val textMsg = getString(R.string.select_region)
            Toast.makeText(requireContext(), textMsg, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
