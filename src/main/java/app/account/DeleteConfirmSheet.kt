/*
 * Bottom sheet that confirms signing out and clearing local account data, with Hilt field
 * injection written out by hand. Attaching runs injectIfNeeded, which wraps the host context, and
 * then injectFragmentOnce, which takes preferences, repo and analyticsManager from the generated
 * component. Later lifecycle calls and SignOutClickHandler read those fields, so nothing may use
 * them before attach. onCreateView builds a CurrencyItemBinding from four required text views, and
 * onViewCreated wires the delete and cancel views to SignOutClickHandler actions 0 and 1.
 */
package app.account

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.CurrencyItemBinding
import app.di.FragmentComponent
import app.preferences.Preferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.network.Repository
import com.syralor.nearme.util.setSafeOnClickListener
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class DeleteConfirmSheet() : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Stays null until onCreateView finds every required view; onViewCreated uses safe calls, so a
     * null binding leaves both buttons without listeners.
     */
    private var binding: CurrencyItemBinding? = null

    /**
     * Wrapper that getContext returns; it is built once and checked against the activity on a
     * repeated onAttach(Activity).
     */
    private var componentManager: ViewComponentManager.FragmentContextWrapper? = null

    /**
     * Both onAttach overloads call injectFragmentOnce, so this flag turns every call after the
     * first into a no-op.
     */
    private var injected = false

    /**
     * Assigned only in injectFragmentOnce; reading any of these before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: Preferences
    lateinit var repo: Repository
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Volatile together with componentLock gives double-checked creation in generatedComponent.
     */
    @Volatile
    private var component: FragmentComponentManager? = null

    private val componentLock = Any()



    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context has
     * become null.
     */
    private var hasParentContext = false

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Attaching again to a different activity fails here with IllegalStateException.
        check(componentManager == null || FragmentComponentManager.findActivity(componentManager!!) == activity) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        this.injectIfNeeded()
        injectFragmentOnce()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.injectIfNeeded()
        injectFragmentOnce()
    }

    override fun getContext(): Context? {
        // While detached this returns null, unless hasParentContext allows the stale wrapper
        // through.
        if (super.getContext() == null && !hasParentContext) {
            return null
        }
        this.injectIfNeeded()
        return componentManager
    }

    private fun injectIfNeeded() {
        if (componentManager == null) {
            // The cast throws ClassCastException if the manager returns any other wrapper type.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectFragmentOnce() {
        if (!injected) {
            injected = true
            // Each dependency comes from a singleton-level provider on the component.
            val component = this.generatedComponent() as AccountComponent as FragmentComponent
            preferences = component.singletonComponent.localeProvider.get() as Preferences
            repo = component.singletonComponent.repositoryProvider.get() as Repository
            analyticsManager = component.singletonComponent.analyticsManagerProvider.get() as AnalyticsManager
        }
    }

    override fun generatedComponent(): Any {
        if (component == null) {
            // The second null check inside the lock means two racing threads create only one
            // FragmentComponentManager.
            synchronized(componentLock) { if (component == null) component = FragmentComponentManager(this) }
        }
        return component!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater carries a wrapped context, so views inflated for this sheet resolve
        // against the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.setBackgroundDrawableResource(R.color.bottom_sheet_dim_color)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_delete_confirm, container, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.header_title
        val headerTitle = ViewBindings.findChildViewById<TextView>(view, R.id.header_title)
        if (headerTitle != null) {
            id = R.id.tvCancel
            val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
            if (tvCancel != null) {
                id = R.id.tvDelete
                val tvDelete = ViewBindings.findChildViewById<TextView>(view, R.id.tvDelete)
                if (tvDelete != null) {
                    id = R.id.tvDesc
                    val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tvDesc)
                    if (tvDesc != null) {
                        val binding =
                            CurrencyItemBinding(view as ConstraintLayout, headerTitle, tvCancel, tvDelete, tvDesc)
                        this.binding = binding
                        return binding.root
                    }
                }
            }
        }
        // For example, if tvDelete is absent, id already holds R.id.tvDelete, so the message names
        // that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Action 0 runs the sign-out and data-clearing path; action 1 only dismisses the sheet.
        binding?.tvDelete?.setSafeOnClickListener(SignOutClickHandler(this, 0))
        binding?.tvCancel?.setSafeOnClickListener (SignOutClickHandler(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Works only because analyticsManager was injected during attach.
        analyticsManager.sendScreenViewEvent(this)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
