/*
 * Shows a bottom sheet that lists the filter options of one category, taken from a FilterModel2
 * passed in the arguments, and writes the adapters' items back into that model when it is
 * dismissed. onCreate reads the model and the category title, onCreateView builds the binding, and
 * onViewCreated picks which model lists fill the one or two adapters by comparing the title with
 * string resources. onDismiss repeats that same choice to copy the items back and hands the model
 * to resultCallback. onAttach builds a component context and fetches the analytics manager once,
 * which onResume then uses.
 */
package app.supplierfilter

import app.filter.FilterListener
import app.filter.OptionAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.DateRangeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.dataprovider.OptionModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.setSafeOnClickListener
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.di.FragmentComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * Serves as the FilterListener for both adapters and as its own dependency component source.
 */
class SupplierFilterSheet : BottomSheetDialogFragment(), FilterListener, GeneratedComponentManager<Any> {
    /**
     * Set only in onCreateView, and onViewCreated reads it, so no code may use it before the view
     * is created.
     */
    private lateinit var binding: DateRangeView

    /**
     * Created in onViewCreated; onDismiss reads its items, so it must exist before the dialog is
     * dismissed.
     */
    private lateinit var supplierAdapter: OptionAdapter
    /**
     * Filled only for the locations category, where it holds airport pickups; no other category
     * ever fills it.
     */
    private lateinit var supplierAdapter2: OptionAdapter
    /**
     * Null when the arguments hold no FilterModel2 under "filterData"; reads then fall back to
     * empty lists and every write-back in onDismiss is skipped.
     */
    private var filterModel: FilterModel2?=null
    private lateinit var analyticsManager: AnalyticsManager

    /**
     * The older Activity overload; it shares the injected flag with the Context overload, so the
     * analytics manager is fetched only once, whichever overloads run.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContextWrapper
        // Fails when a wrapper from an earlier attach belongs to a different activity, as happens
        // if the fragment is re-attached to another activity.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        if (!injected) {
            injected = true
            analyticsManager =
                (generatedComponent() as SupplierFilterComponent as FragmentComponent).singletonComponent.analyticsManagerProvider.get() as AnalyticsManager
        }
    }
    /**
     * Same one-time injection as the Activity overload; ensureComponentContext does nothing if the
     * wrapper already exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
            analyticsManager =
                (generatedComponent() as SupplierFilterComponent as FragmentComponent).singletonComponent.analyticsManagerProvider.get() as AnalyticsManager
        }
    }

    /**
     * Category title; empty when missing, which matches no branch, so both lists stay unfilled and
     * nothing is written back.
     */
    private var item: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast yields null instead of throwing when the stored value is another type.
        filterModel = arguments?.getSerializable("filterData") as? FilterModel2
        item = arguments?.getString("item") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_suppliers, container, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.catname
        // Each lookup is nested in the one before it, and id is updated first, so the first
        // missing view stops the chain with its id recorded.
        val catname = ViewBindings.findChildViewById<View>(view, R.id.catname) as TextView?
        if (catname != null) {
            id = R.id.imageView9
            val imageView9 = ViewBindings.findChildViewById<View>(view, R.id.imageView9) as ImageView?
            if (imageView9 != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.recyclerView2
                    val recyclerView2 = ViewBindings.findChildViewById<View>(view, R.id.recyclerView2) as RecyclerView?
                    if (recyclerView2 != null) {
                        id = R.id.scrollView2
                        val scrollView2 = ViewBindings.findChildViewById<View>(view, R.id.scrollView2) as ScrollView?
                        if (scrollView2 != null) {
                            id = R.id.textView34
                            val textView34 = ViewBindings.findChildViewById<View>(view, R.id.textView34) as TextView?
                            if (textView34 != null) {
                                id = R.id.textView35
                                val textView35 = ViewBindings.findChildViewById<View>(view, R.id.textView35) as TextView?
                                if (textView35 != null) {
                                    id = R.id.tvSelection
                                    val tvSelection = ViewBindings.findChildViewById<View>(view, R.id.tvSelection) as TextView?
                                    if (tvSelection != null) {
                                        id = R.id.view
                                        val separator: View? = ViewBindings.findChildViewById<View>(view, R.id.view)
                                        if (separator != null) {
                                            // The found views go in a fixed order: the title, the
                                            // close icon, both lists, the scroll view, both
                                            // headers, the selection toggle and the separator.
                                            binding = DateRangeView(
                                                view as ConstraintLayout, catname, imageView9,
                                                recyclerView, recyclerView2, scrollView2, textView34,
                                                textView35, tvSelection, separator, 2
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that was looked up last, so the message names the first required
        // view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The inflater is cloned so that views inflated for this sheet get the fragment's component
     * context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            // inflate with the fragment's component context
            FragmentComponentManager.createContextWrapper(
                layoutInflater, this
            )
        )
    }


    override fun onResume() {
        super.onResume()
        // analyticsManager is set in onAttach, which always runs before onResume.
        analyticsManager.sendScreenViewEvent(this)
    }

    /**
     * Assigned by the caller; if it is still null when the sheet is dismissed, the updated model
     * is not delivered anywhere.
     */
    var resultCallback: ((Int, Intent) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.apply {
            // getBehavior sets the behavior up when the view is created before it exists.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Both adapters report back to this sheet, but its listener methods are empty, so
        // selections are collected only when onDismiss reads the items.
        supplierAdapter = OptionAdapter(this, "policy")
        supplierAdapter2 = OptionAdapter(this, "policy")


        // Recycler View 1
        (binding.firstList as RecyclerView).adapter = supplierAdapter

        // Recycler View 2
        (binding.secondList as RecyclerView).adapter = supplierAdapter2


        // The title must equal one of these localized strings exactly; for example, a title equal
        // to getString(R.string.locations) fills both lists, and every other match fills only the
        // first.
        if (item == getString(R.string.car_type)) {
            supplierAdapter.setItems(filterModel?.carClass ?: emptyList())
        } else if (item == getString(R.string.locations)) {
            val nonAirport = filterModel?.pickUpNonAirportLocation ?: emptyList()
            val airport = filterModel?.pickUpAirportLocation ?: emptyList()
            // Header and list are hidden or shown together, so an empty non-airport list leaves
            // only the airport section visible.
            if (nonAirport.isEmpty()) {
                (binding.firstHeader as TextView).visibility = View.GONE
                (binding.firstList as RecyclerView).visibility = View.GONE
            } else {
                (binding.firstHeader as TextView).visibility = View.VISIBLE
                (binding.firstList as RecyclerView).visibility = View.VISIBLE
            }
            if (airport.isEmpty()) {
                (binding.secondHeader as TextView).visibility = View.GONE
                (binding.secondList as RecyclerView).visibility = View.GONE
            } else {
                (binding.secondHeader as TextView).visibility = View.VISIBLE
                (binding.secondList as RecyclerView).visibility = View.VISIBLE
            }
            supplierAdapter.setItems(nonAirport)
            supplierAdapter2.setItems(airport)
        } else if (item == getString(R.string.suppliers)) {
            supplierAdapter.setItems(filterModel?.agency ?: emptyList())
        } else if (item == getString(R.string.options)) {
            supplierAdapter.setItems(filterModel?.features ?: emptyList())
        } else if (item == getString(R.string.booksites)) {
            supplierAdapter.setItems(filterModel?.sites ?: emptyList())

        }

        // The title shows the raw category string that was used to choose the lists.
        binding.titleView.text = item
        (binding.closeView as ImageView).setSafeOnClickListener {
            dismiss()
        }
        (binding.selectionView as TextView).setSafeOnClickListener {
            // Toggle the state of allSelected
            allSelected = !allSelected

            // allSelected starts true, so the first tap turns it false, deselects every item and
            // shows select_all; a second tap selects them all again.
            if (allSelected) {
                // If allSelected is true, set text to "Select None"
                (binding.selectionView as TextView).text = getString(R.string.select_none)

                // Select all items in both adapters
                supplierAdapter.items.forEach { it.selected = true }
                // The selected flags are changed on the adapter's own items, so refresh follows to
                // update the rows.
                supplierAdapter.refresh()

                supplierAdapter2.items.forEach { it.selected = true }
                supplierAdapter2.refresh()
            } else {
                // If allSelected is false, set text to "Select All"
                (binding.selectionView as TextView).text = getString(R.string.select_all)

                // Deselect all items in both adapters
                supplierAdapter.items.forEach { it.selected = false }
                supplierAdapter.refresh()


                supplierAdapter2.items.forEach { it.selected = false }
                supplierAdapter2.refresh()

            }
        }

    }

    /**
     * Only the toggle button reads and flips this flag; changes made through the adapters do not
     * update it.
     */
    private var allSelected = true


    /**
     * Left empty; per-item changes stay in the adapters' items until onDismiss copies them.
     */
    override fun onSelectionChanged(list: ArrayList<OptionModel>, title: String) {

    }

    override fun onOptionRemoved(item: String) {

    }

    /**
     * Created at most once per fragment by ensureComponentContext and kept after the fragment is
     * detached.
     */
    private var componentContextWrapper: ViewComponentManager.FragmentContextWrapper? = null
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val injectLock = Any()
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper after the
     * fragment is detached.
     */
    private var hasRetainedContext = false
    private var injected = false
    /**
     * Returns null only when the fragment is detached and the retained context is not enabled;
     * otherwise it returns the component wrapper, never the bare base context.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !hasRetainedContext)
            null
        else {
            ensureComponentContext()
            componentContextWrapper
        }
    }

    /**
     * Double-checked locking: the second check inside the lock keeps two threads from each
     * creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(injectLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Called from both onAttach overloads and from getContext; only the first call that finds no
     * wrapper builds one from the current base context.
     */
    private fun ensureComponentContext() {
        if (componentContextWrapper == null) {
            val base = super.getContext()
            componentContextWrapper = FragmentComponentManager.createContextWrapper(base, this) as ViewComponentManager.FragmentContextWrapper
            hasRetainedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                super.getContext()
            )
        }
    }

    /**
     * Wraps the default factory so that view models obtained here go through the component's
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )

    /**
     * Uses the same title branches as onViewCreated, replacing the model's lists with the
     * adapters' current items before they are returned.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val intent = Intent()
        if (item == getString(R.string.car_type)) {
            filterModel?.carClass = supplierAdapter.items
        } else if (item == getString(R.string.locations)) {
            filterModel?.pickUpNonAirportLocation = supplierAdapter.items
            filterModel?.pickUpAirportLocation = supplierAdapter2.items

        } else if (item == getString(R.string.suppliers)) {
            filterModel?.agency = supplierAdapter.items
        } else if (item == getString(R.string.options)) {
            filterModel?.features = supplierAdapter.items
        } else if (item == getString(R.string.booksites)) {
            filterModel?.sites = supplierAdapter.items
        }
        intent.putExtra("item", item)
        intent.putExtra("filterData", filterModel)
        // Passes the fixed code 100 together with the title and the updated model, which is null
        // if none came in the arguments.
        resultCallback?.invoke(100, intent)

        // The callback runs before the normal dismissal, so the caller gets the model while the
        // sheet is still attached.
        super.onDismiss(dialog)
    }
}
