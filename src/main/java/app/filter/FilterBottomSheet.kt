/*
 * Shows a bottom sheet where the user edits a filter passed in under the "filterData" argument,
 * then hands it back through the filterSettings callback. onCreate fills the view model with the
 * filter, the passenger and bag counts and the average price text. onViewCreated then fills the
 * car class, policy and section title lists and the price range bar. Clicks arrive as numeric
 * codes through the view model's selectedPosition and either dismiss the sheet, reset sections,
 * open the supplier sheet or send the filter back. Section edits made in SupplierFilterSheet come
 * back through onFilterResult, which copies the matching part of the received filter into
 * filterModel and refreshes what shows it.
 */
package app.filter

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.FilterBinding
import app.di.FragmentComponent
import app.map.ResultsAdapter
import app.supplierfilter.SupplierFilterSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.dataprovider.OptionModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import java.util.ArrayList
import javax.inject.Inject
import logging.AppLog

@AndroidEntryPoint
class FilterBottomSheet : BottomSheetDialogFragment(), FilterListener {
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    lateinit var filterBinding: FilterBinding
    private val viewModel: FilterViewModel by viewModels()
    lateinit var titleAdapter: ResultsAdapter
    lateinit var carClassAdapter: OptionAdapter
    lateinit var policyAdapter: OptionAdapter
    /**
     * The filter being edited: read from the arguments in onCreate, changed in place by the resets
     * and by onFilterResult, and sent back when the user confirms.
     */
    var filterModel: FilterModel2? = null
    /**
     * Result callback, called with code 100 and an Intent carrying the edited filter under
     * "filterData"; when it is null, confirming only dismisses the sheet.
     */
    var filterSettings: ((Any?, Any?) -> Any?)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the analytics manager from the generated component's singleton provider, so it is
        // set before onResume sends the screen view.
        val component = FragmentComponentManager(this).generatedComponent() as FilterComponent as FragmentComponent
        analyticsManager = component.singletonComponent.analyticsManagerProvider.get() as AnalyticsManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one of another type, leaves filterModel null; later uses go
        // through safe calls or orEmpty, so the sheet then opens with empty lists.
        filterModel = arguments?.getSerializable("filterData") as? FilterModel2
        viewModel.filterModel.value = filterModel

        viewModel.selectedSummary.value = ""

        val summary = viewModel.filterModel.value
        // A value of -1 or null means no count was chosen yet; for example, passengers with
        // selectedVal null and values [2, 4, 5] give passengerCount 2, and an empty or missing
        // values list gives 1.
        val passengersVal = summary?.passengers?.selectedVal ?: -1
        val bagsVal = summary?.bags?.selectedVal ?: -1

        if (passengersVal != -1) {
            viewModel.passengerCount.value = passengersVal
        } else {
            val list = viewModel.filterModel.value?.passengers?.values.orEmpty()
            viewModel.passengerCount.value = if (list.isNotEmpty()) list[0] else 1
        }

        if (bagsVal != -1) {
            viewModel.bagCount.value = bagsVal
        } else {
            val list = viewModel.filterModel.value?.bags?.values.orEmpty()
            viewModel.bagCount.value = if (list.isNotEmpty()) list[0] else 1
        }

        val avgPrice = viewModel.filterModel.value?.prices?.formattedAveragePrice.orEmpty()
        // For example, a formatted average of "45" gives the average_price_is string, a space,
        // then "45"; an empty or missing price clears the text.
        if (avgPrice.isNotEmpty()) {
            viewModel.averagePriceText.value =
                "${viewModel.getApplication<Application>().getString(R.string.average_price_is)} $avgPrice"
        } else {
            viewModel.averagePriceText.value = ""
        }
        // Called only after both counts and the price text are assigned.
        viewModel.updateCountButtons()
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        filterBinding =
            DataBindingUtil.inflate<FilterBinding>(
                inflater, R.layout.bottomsheet_filter, container, false
            )
        filterBinding.setViewModel(viewModel)
        // Making the fragment the lifecycle owner lets the LiveData-bound views in the layout
        // update when the view model's values change.
        filterBinding.lifecycleOwner = this
        return filterBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.let {
            // Opens the sheet fully expanded instead of at its peek height.
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        val carClasses = filterModel?.carClass.orEmpty()
        val policies = filterModel?.policies.orEmpty()

        // The "car" tag must match the title check in onSelectionChanged; any other tag, such as
        // "policy", goes to updateSelectionState.
        carClassAdapter = OptionAdapter(this, "car")
        filterBinding.topRecycler.adapter = carClassAdapter
        carClassAdapter.setItems(carClasses)
        carClassAdapter.showAll = false
        carClassAdapter.notifyDataSetChanged()
        viewModel.updateCarClassState(carClasses)

        policyAdapter = OptionAdapter(this, "policy")
        filterBinding.bottomRecycler.adapter = policyAdapter
        policyAdapter.setItems(policies)
        viewModel.updateSelectionState(policies)

        val nonAirportLocation = filterModel?.pickUpNonAirportLocation.orEmpty()
        val airportLocation = filterModel?.pickUpAirportLocation.orEmpty()
        val suppliers = filterModel?.agency.orEmpty()
        val features = filterModel?.features.orEmpty()
        val booksites = filterModel?.sites.orEmpty()
        val resultsList = ArrayList<String>()
        // Locations is listed only when both the airport and the non-airport pick-up lists are
        // non-empty; each other section needs only its own list.
        if (nonAirportLocation.isNotEmpty() && airportLocation.isNotEmpty()) resultsList.add(
            getString(R.string.locations)
        )
        if (suppliers.isNotEmpty()) resultsList.add(getString(R.string.suppliers))
        if (features.isNotEmpty()) resultsList.add(getString(R.string.options))
        if (booksites.isNotEmpty()) resultsList.add(getString(R.string.booksites))
        titleAdapter = ResultsAdapter(this)
        filterBinding.titleList.adapter = titleAdapter
        titleAdapter.setFilter(filterModel)
        titleAdapter.setItems(resultsList)

        // Any exception in the price setup, such as a selected index outside formattedValues, is
        // printed and skips the rest of the slider setup, but the observer below is still
        // registered.
        try {
            val priceModel = filterModel?.prices
            priceModel?.let { model ->
                val maxSize = (model.formattedValues?.size ?: 0) - 1

                filterBinding.priceRangeBar.setMax(maxSize)

                val initMin = model.selectedVal ?: 0
                val initMax = model.selectedValMax ?: maxSize

                filterBinding.priceRangeBar.setProgress(initMin, initMax)

                filterBinding.minPriceText.text = model.formattedValues?.get(initMin) ?: ""
                filterBinding.maxPriceText.text = model.formattedValues?.get(initMax) ?: ""

                val filterItem = CountClassFilterItem(this, model)
                filterBinding.priceRangeBar.setOnRangeSeekBarChangeListener(filterItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        viewModel.selectedPosition.observe(this) { model ->
            // The sheet's clicks: 1 close, 2 "More", 3 show cars, 4 reset all, 5-8 reset one section.
            when (model) {
                1 -> dismiss()
                // Opens the supplier sheet for the car type section; its result comes back through
                // the car type branch of onFilterResult.
                2 -> onOptionRemoved(getString(R.string.car_type))
                3 -> {
                    // The counts are written into filterModel here, before it is sent back with
                    // code 100, the same code onFilterResult accepts.
                    filterModel?.passengers?.selectedVal = viewModel.passengerCount.value
                    filterModel?.bags?.selectedVal = viewModel.bagCount.value
                    filterSettings?.invoke(100, Intent().putExtra("filterData", filterModel))
                    dismiss()
                }
                4 -> {
                    resetPassengersAndBags()
                    resetCarClasses()
                    resetPolicies()
                    resetPriceSlider()
                }
                5 -> resetCarClasses()
                6, 7 -> resetPassengersAndBags()
                8 -> resetPolicies()
            }
        }
    }

    override fun onSelectionChanged(
        list: ArrayList<OptionModel>, title: String,
    ) {
        // Only the "car" adapter updates the car class state; every other title updates the
        // general selection state.
        if (title == "car") viewModel.updateCarClassState(list)
        else viewModel.updateSelectionState(list)
    }

    override fun onOptionRemoved(item: String) {
        // Opens SupplierFilterSheet for the named section with the current filter; its result goes
        // to onFilterResult with this fragment, which applies it only for request code 100.
        val supplierSheet = SupplierFilterSheet()
        supplierSheet.resultCallback = { requestCode, data ->
            onFilterResult(this, requestCode, data)
        }
        supplierSheet.arguments = bundleOf("filterData" to filterModel, "item" to item)
        supplierSheet.show(parentFragmentManager, "SupplierBottomSheet")
    }

    fun resetPassengersAndBags() {
        // Falls back to the first allowed value, or to 1 when the list is empty or missing; for
        // example, values [2, 3] reset the count to 2.
        val passengerVal =
            viewModel.filterModel.value?.passengers?.values.orEmpty()
                .getOrElse(0) { 1 }

        val bagVal = viewModel.filterModel.value?.bags?.values.orEmpty()
            .getOrElse(0) { 1 }
        // The model and the live counts are set together before updateCountButtons runs.
        viewModel.filterModel.value?.bags?.selectedVal = bagVal
        viewModel.filterModel.value?.passengers?.selectedVal = passengerVal

        viewModel.passengerCount.value = passengerVal
        viewModel.bagCount.value = bagVal
        AppLog.log()
        viewModel.updateCountButtons()
    }

    fun resetCarClasses() {
        // Selections are cleared in place on the model's own list; with no filterModel, an empty
        // list is used and nothing is stored.
        val carClasses = filterModel?.carClass ?: arrayListOf()
        carClasses.forEach { it.selected = false }
        filterModel?.carClass = carClasses
        carClassAdapter.setItems(carClasses)
        // As in onViewCreated, showAll is reset with the new items, and then notifyDataSetChanged
        // redraws the list.
        carClassAdapter.showAll = false
        carClassAdapter.notifyDataSetChanged()
        viewModel.updateCarClassState(carClasses)
    }

    fun resetPolicies() {
        val policies = filterModel?.policies ?: arrayListOf()
        policies.forEach { it.selected = false }
        filterModel?.policies = policies
        policyAdapter.setItems(policies)
        viewModel.updateSelectionState(policies)
    }

    fun resetPriceSlider() {
        // Moves the thumbs to 0 and to the max set from formattedValues; filterModel.prices is not
        // changed here.
        val sliderMax = filterBinding.priceRangeBar.max
        filterBinding.priceRangeBar.setProgress(0, sliderMax)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // Copies the selection returned by the supplier sheet for the given item into the filter.
        fun onFilterResult(
            fragment: FilterBottomSheet,
            requestCode: Int,
            data: Intent,
        ) {
            // Results with any other request code are ignored.
            if (requestCode == 100) {
                val rcvFilterModel = data.getSerializableExtra("filterData") as? FilterModel2
                // The item is compared with the localized section titles, so it must be the same
                // string that was passed to onOptionRemoved; a missing or unmatched item changes
                // nothing.
                val item = data.getStringExtra("item").orEmpty()
                when (item) {
                    fragment.getString(R.string.car_type) -> {
                        // A received filter that is null or not a FilterModel2 sets the section to
                        // null; only this branch refreshes its adapter and the view model, while
                        // the others just hand the updated filter to the title adapter.
                        fragment.filterModel?.carClass = rcvFilterModel?.carClass
                        val carClasses = fragment.filterModel?.carClass.orEmpty()
                        fragment.carClassAdapter.setItems(carClasses)
                        fragment.carClassAdapter.showAll = false
                        fragment.carClassAdapter.notifyDataSetChanged()
                        fragment.viewModel.updateCarClassState(carClasses)
                    }

                    fragment.getString(R.string.locations) -> {
                        fragment.filterModel?.pickUpAirportLocation =
                            rcvFilterModel?.pickUpAirportLocation
                        fragment.filterModel?.pickUpNonAirportLocation =
                            rcvFilterModel?.pickUpNonAirportLocation
                        fragment.titleAdapter.setFilter(fragment.filterModel)
                    }

                    fragment.getString(R.string.suppliers) -> {
                        fragment.filterModel?.agency = rcvFilterModel?.agency
                        fragment.titleAdapter.setFilter(fragment.filterModel)
                    }

                    fragment.getString(R.string.options) -> {
                        fragment.filterModel?.features = rcvFilterModel?.features
                        fragment.titleAdapter.setFilter(fragment.filterModel)
                    }

                    fragment.getString(R.string.booksites) -> {
                        fragment.filterModel?.sites = rcvFilterModel?.sites
                        fragment.titleAdapter.setFilter(fragment.filterModel)
                    }
                }
            }
        }
    }
}
