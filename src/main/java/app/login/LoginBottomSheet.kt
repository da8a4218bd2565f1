/*
 * Shows a bottom sheet that offers Google sign-in through Firebase and cannot be dismissed by back
 * press or outside touch. The view model's selected option either launches the Google sign-in
 * activity or dismisses the sheet. onActivityResult exchanges the returned ID token for a Firebase
 * credential and reports failures in snackbars. A connectivity receiver is registered from onStart
 * to onStop.
 */
package app.login

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.syralor.nearme.R
import app.databinding.ListItemBinding
import app.di.FragmentComponent
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.NetworkChangeReceiver
import com.syralor.nearme.util.shortSnackBar
import logging.logd
import app.preferences.Preferences
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject

/**
 * Besides Hilt's injection, onAttach assigns both injected fields directly from the generated
 * component.
 */
@AndroidEntryPoint
class LoginBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var preferences: Preferences
    /**
     * Read only with safe calls, so snackbars are skipped while no view is bound.
     */
    private var binding: ListItemBinding? = null
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    /**
     * onStop's unregister depends on the onStart registration having run.
     */
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private lateinit var intentFilter: IntentFilter
    private lateinit var auth: FirebaseAuth
    private var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * The cast assumes the superclass dialog is a BottomSheetDialog, and the window background
     * uses the dim colour.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.setBackgroundDrawableResource(
            R.color.bottom_sheet_dim_color
        )
        isCancelable = false // Prevent dismiss on back press
        dialog.setCanceledOnTouchOutside(false) // Prevent dismiss on outside touch

        return dialog
    }

    private val viewModel: PickerViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts must hold for the generated component or attach throws ClassCastException;
        // its providers then supply preferences and the analytics manager.
        val component = FragmentComponentManager(this).generatedComponent() as LoginComponent as FragmentComponent
        preferences = component.singletonComponent.localeProvider.get() as Preferences
        analyticsManager = component.singletonComponent.analyticsManagerProvider.get() as AnalyticsManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver.registerListener { isConnected ->
        }
        intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_login, container, false)
        binding?.setItem(viewModel)
        binding?.lifecycleOwner = viewLifecycleOwner

        return binding?.root
    }

    /**
     * Logs a screen view each time the sheet resumes, so returning from the sign-in activity logs
     * another one.
     */
    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

    override fun onStart() {
        super.onStart()
        requireActivity().registerReceiver(networkChangeReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(networkChangeReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // auth must be set here before any activity result arrives, since onActivityResult uses it
        // without a check.
        auth = FirebaseAuth.getInstance()
        val webClientId = getString(R.string.default_web_client_id)

        // Registered before the client is built below; LiveData delivers only once the fragment is
        // started, by which time mGoogleSignInClient is set. A null client drops the request.
        // The Google button posts 2, the other button 1.
        viewModel.selectedOption.observe(this) { option: Int ->
            if (option == 2) {
                val intent: Intent = mGoogleSignInClient?.getSignInIntent() ?: return@observe
                startActivityForResult(intent, 104)
            } else {
                dismiss()
            }
        }
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(webClientId)
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results delivered after the fragment is detached are ignored, since requireActivity and
        // the view would not be available.
        if(!isAdded) return
        // 104 is the Google sign-in request code
        if (requestCode == 104) {
            // getResult with ApiException::class rethrows a failed sign-in as ApiException, which
            // the catch below handles.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                "Google sign in succeeded".logd()

                val idToken = account.idToken
                // A null access token is passed because only the ID token is used; the options
                // built in onViewCreated request that token.
                val credential: AuthCredential = GoogleAuthProvider.getCredential(idToken!!, null)
                // Completion is bound to the activity's lifecycle, so the listener is dropped if
                // the activity stops first.
                auth.signInWithCredential(credential)
                    .addOnCompleteListener(requireActivity(), onCompleteListener())
            } catch (e: ApiException) {
                val status = e.status
                status.toString().logd()
                // User cancellation is logged only; any other status, such as a network error, is
                // shown in a snackbar as its toString text.
                if (status.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED){

                    binding?.root?.shortSnackBar(status.toString())
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Wraps the Firebase result: success is silent here, and a failure shows a fixed snackbar on
     * the bound view.
     */
    private fun onCompleteListener(): (Task<AuthResult?>) -> Unit {
        return {
            if (!it.isSuccessful) {
                binding?.root?.shortSnackBar("Authentication Failed.")
            }
        }
    }

}
