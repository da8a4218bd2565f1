/*
 * Shows a bottom sheet whose layout is bound to CurrencyViewModel, with the view model's
 * filteredCurrencies list pushed into a SelectionAdapter and a CurrencyTextWatcher attached to the
 * search input. Hilt wiring is handled in place: on attach, a context wrapper is built once and
 * the injected fields are filled from the component's singleton providers. The fragment must be
 * attached before onViewCreated and onResume run, because those use preferences and
 * analyticsManager.
 */
package app.currency

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import app.base.BaseBottomSheetFragment

import app.databinding.SearchBinding3

import app.di.FragmentComponent

import app.preferences.Preferences

import app.region.RegionCallback

import app.search.CurrencyTextWatcher

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.modules.analytics.AnalyticsManager

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import javax.inject.Inject

class CurrencyBottomSheetFragment : BaseBottomSheetFragment(), RegionCallback,
    GeneratedComponentManager<Any> {

    companion object {
    }

    private lateinit var binding: SearchBinding3

    private lateinit var currencyAdapter: SelectionAdapter
    /**
     * viewModels() obtains its factory from the defaultViewModelProviderFactory override below.
     */
    val viewModel: CurrencyViewModel by viewModels()

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Built on first attach and handed out by getContext in place of the host context.
     */
    private var componentManager: FragmentContextWrapper? = null

    private var hasAppContext = false

    /**
     * Used with componentLock for double-checked locking in generatedComponent.
     */
    @Volatile
    private var generatedComponentCache: FragmentComponentManager? = null
    private val componentLock = Any()

    /**
     * Both onAttach overloads call injectIfNeeded, and this flag limits the field assignments to
     * the first call.
     */
    private var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The first attach passes because no wrapper exists yet; a later attach fails if the
        // wrapper's activity differs from the new one.
        Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(
                componentManager
            ) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        injectIfNeeded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        injectIfNeeded()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottomsheet_currency,
            container,
            false
        )
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get the Hilt context wrapper rather than the plain
        // host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses preferences, which must already be injected by onAttach; the adapter is assigned
        // before the filteredCurrencies observer below can call setItems on it.
        currencyAdapter = SelectionAdapter(this, preferences, 0)
        binding.recyclerView.adapter = currencyAdapter

        // State 1 closes the sheet; other states are ignored here
        viewModel.currencies.observe(viewLifecycleOwner) { state ->
            if (state == 1) {
                dismissSheet()
            }
        }

        viewModel.filteredCurrencies.observe(viewLifecycleOwner) {
            currencyAdapter.setItems(it)
        }

        binding.searchInput.addTextChangedListener(CurrencyTextWatcher(this))
    }

    override fun onRegionSelected(region: RegionModel) {}

    override fun onDismiss2() {
        // Lets the view model react before the sheet is closed.
        viewModel.didDismiss()
        dismissSheet()
    }

    override fun generatedComponent(): Any {
        // The outer check skips the lock once the manager is cached, and the inner check stops two
        // threads from each creating one.
        if (generatedComponentCache == null) {
            synchronized(componentLock) {
                if (generatedComponentCache == null) {
                    generatedComponentCache = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentCache!!.generatedComponent()
    }

    private fun ensureComponentManager() {
        if (componentManager == null) {
            // Uses super.getContext() because this class's getContext returns the wrapper itself
            // and would call back into this method.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
            hasAppContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            val component = generatedComponent()
            // Throws ClassCastException if the component is not both a CurrencyComponent and a
            // FragmentComponent.
            val fragmentComponent = (component as CurrencyComponent) as FragmentComponent
            val singletonComponent = fragmentComponent.singletonComponent
            preferences = singletonComponent.localeProvider.get() as Preferences
            analyticsManager = singletonComponent.analyticsManagerProvider.get() as AnalyticsManager
        }
    }

    /**
     * Wraps the default factory with Hilt's fragment factory so that viewModels() builds the view
     * model through Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    // Hands out the Hilt context wrapper instead of the raw host context
    override fun getContext(): Context? {
        // Returns null only when there is no host context and hasAppContext is false; otherwise it
        // creates the wrapper if it is still missing.
        if (super.getContext() == null && !hasAppContext) {
            return null
        }
        ensureComponentManager()
        return componentManager
    }
}
