/*
 * Shows a bottom sheet that asks the user to allow posting notifications. onAttach sets up the
 * component context and injects the analytics manager once, which onResume needs. onCreateView
 * inflates the binding, and onViewCreated wires two ClickHandlers to it: the icon closes the sheet
 * and the label calls checkNotification. checkNotification dismisses when the permission is held,
 * and otherwise shows a rationale or requests the permission under code 105. Results go through
 * onRequestPermissionsResult into EasyPermissions, which calls onPermissionsDenied, or re-runs the
 * annotated checkNotification after a grant.
 */
package app.notif

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ImageTextBinding
import app.di.FragmentComponent
import pub.devrel.easypermissions.EasyPermissions as PermissionUtils
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.setSafeOnClickListener
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.Preconditions
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

class NotificationRequestSheet : BaseBottomSheetFragment(), EasyPermissions.PermissionCallbacks, GeneratedComponentManager<Any> {

    private var componentContext: ViewComponentManager.FragmentContextWrapper? = null
    private var contextReady = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    private var injected = false

    private lateinit var binding: ImageTextBinding
    private lateinit var analyticsManager: AnalyticsManager

    private val permissions = arrayOf(android.Manifest.permission.POST_NOTIFICATIONS)

    /**
     * EasyPermissions runs this method again when request 105 ends with every permission granted,
     * and that second pass takes the dismiss branch.
     */
    @AfterPermissionGranted(105)
    fun checkNotification() {
        if (PermissionUtils.hasPermissions(requireContext(), *permissions)) {
            dismiss()
        } else {
            val message: String? = getString(com.syralor.nearme.R.string.enable_notifications)
            val requested = permissions.copyOf()
            val requester = PermissionHelper.newInstance(this)
            val rationale = message
                ?: requester.context.getString(com.syralor.nearme.R.string.rationale_ask)
            val positiveText = requester.context.getString(android.R.string.ok)
            val negativeText = requester.context.getString(android.R.string.cancel)
            val requestPerms = requested.clone()
            if (!PermissionUtils.hasPermissions(requester.context, *requestPerms)) {
                val perms = requestPerms.clone()
                // If any permission should show a rationale, a rationale dialog comes before the
                // request; otherwise the system prompt is requested at once.
                for (perm in perms) {
                    if (requester.shouldShowRequestPermissionRationale(perm)) {
                        requester.showRequestPermissionRationale(rationale, positiveText, negativeText, -1, 105, *perms)
                        return
                    }
                }
                requester.directRequestPermissions(105, *perms)
                return
            }
            // All permissions are already held: report each one as granted
            val host = requester.host
            val perms = requestPerms.clone()
            // IntArray starts filled with 0, which equals PackageManager.PERMISSION_GRANTED, so
            // the dispatch reaches the granted path.
            val grantResults = IntArray(perms.size)
            PermissionUtils.onRequestPermissionsResult(105, perms, grantResults, host)
        }
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // A second attach is allowed only into the same activity, because the component context
        // wrapper is created once and then kept.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) === context, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initComponentContext()
        // The injected flag stops the two onAttach overloads from injecting twice when both run
        // during one attach.
        if (!injected) {
            injected = true
            analyticsManager = ((generatedComponent() as NotifComponent) as FragmentComponent)
                .singletonComponent.analyticsManagerProvider.get() as AnalyticsManager
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            analyticsManager = ((generatedComponent() as NotifComponent) as FragmentComponent)
                .singletonComponent.analyticsManagerProvider.get() as AnalyticsManager
        }
    }

     override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         // binding is lateinit and assigned only here, so onViewCreated must run after this; the
         // view lifecycle owner lets bound data stop with the view.
         binding = DataBindingUtil.inflate(inflater,
             com.syralor.nearme.R.layout.bottomsheet_notif_request,
             container,
             false);
        binding.setLifecycleOwner(viewLifecycleOwner)
         return binding.root;
    }
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Cloning the inflater into the component context wrapper gives the views inflated for
        // this fragment that wrapper as their context.
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater
            .cloneInContext(
                FragmentComponentManager.createContextWrapper(
                    inflater,this
                )
            )
    }


    override fun onResume(){
        super.onResume()
        // analyticsManager is set in onAttach, which precedes onResume in the fragment lifecycle.
        analyticsManager.sendScreenViewEvent(this)
    }


    override fun onSaveInstanceState(outState: Bundle){

    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                     var icon = binding.icon
                     icon.setSafeOnClickListener(ClickHandler(this, 0))

            var konnect = binding.label
            konnect.setSafeOnClickListener(ClickHandler(this, 1))
    }

    override fun generatedComponent(): Any {
        // The volatile field and componentLock give double-checked creation, so at most one
        // manager is built even when calls run at the same time.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog; the background is set only
        // when the dialog has a window.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(com.syralor.nearme.R.color.bottom_sheet_dim_color)
        }
        return dialog
    }
    /**
     * Creates the wrapper only once; contextReady records whether the getContext fix flag is
     * disabled, and getContext uses it to choose between null and the wrapper.
     */
    fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as ViewComponentManager.FragmentContextWrapper
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }


    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    fun openSettingsForPermissions(perms: List<String>) {

        // Only the first permission that shows no rationale opens the dialog, and the method
        // returns after showing it; if every permission still allows a rationale, nothing is
        // shown.
        for (perm in perms) {
            val showRationale = shouldShowRequestPermissionRationale(perm)

            if (!showRationale) {
                // getContext()!! throws when the fragment has no context.
                val context: Context = getContext()!!
                // Each takeIf on null yields null, so every text falls through the elvis to the
                // string resource on its right.
                val title = null.takeIf {
                    TextUtils.isEmpty(
                        null
                    )
                } ?: context.getString(com.syralor.nearme.R.string.rationale_ask_again)
                val title2 = null.takeIf { TextUtils.isEmpty(null) }
                        ?: context.getString(com.syralor.nearme.R.string.title_settings_dialog)
                val title3 =
                    null.takeIf { TextUtils.isEmpty(null) }
                        ?: context.getString(android.R.string.ok)
                val title4 =
                    null.takeIf { TextUtils.isEmpty(null) }
                        ?: context.getString(android.R.string.cancel)
                AppSettingsDialog.Builder(this)
                    .setRationale(title)
                    .setTitle(title2)
                    .setPositiveButton(title3)
                    .setNegativeButton(title4)
                    .setRequestCode(16061)
                    .build()
                    .show()
                return
            }
        }
    }

    override fun getContext(): Context? {
        // Returns null only when the host has no context and contextReady is false; otherwise it
        // creates the wrapper if needed and returns it in place of the host context.
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            initComponentContext()
            componentContext
        }
    }

    /**
     * Grants need no handling here, because checkNotification carries the AfterPermissionGranted
     * annotation for the same code.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    // A refusal opens the app's settings when the permission may no longer be asked for.
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        openSettingsForPermissions(perms)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Hands the raw result to EasyPermissions, which splits it into granted and denied lists
        // and calls the callbacks on this fragment.
        PermissionUtils.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }
}
