/*
 * Runs the main screen's account page. onCreateView inflates fragment_profile and sets binding,
 * and it must run before onResume, which reads binding. onViewCreated sets up Firebase auth and
 * the Google sign-in client, then starts reacting to the integer codes the view model posts on
 * status. Whether a user is signed in is checked live through auth.currentUser on each resume and
 * when code 10 arrives.
 */
package app.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.clicks.DispatchLambda
import app.currency.CurrencyBottomSheetFragment
import app.databinding.SignUpBannerBase
import app.login.LoginBottomSheet
import app.notif.NotificationRequestSheet
import app.preferences.Preferences
import app.region.RegionBottomSheet
import app.search.HiltFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.modules.common.about.AboutActivity
import com.syralor.nearme.modules.common.profile.AccountSettingsActivity
import com.syralor.nearme.util.setSafeOnClickListener
import kotlinx.coroutines.launch

/** The names the other files give the account page. */
typealias ProfileFragment = MyBookingFragment
typealias AccountActivity = MyBookingFragment

/**
 * The account page of the main screen (fragment_profile): the signed-in user's avatar, name and
 * email, or the sign-in banner, and the rows whose status codes it acts on.
 */
class MyBookingFragment : HiltFragment(1) {
    lateinit var preferences: Preferences
    lateinit var analyticsManager: AnalyticsManager
    lateinit var binding: SignUpBannerBase
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var auth: FirebaseAuth
    /**
     * Created on first access in onCreateView and kept for this fragment's lifetime, so the layout
     * and the status observer share one instance.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        binding.setViewModel(viewModel)
        // With the view's lifecycle owner, LiveData expressions in the layout update only while
        // this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        auth = FirebaseAuth.getInstance()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        // The observer is tied to the view's lifecycle, so a recreated view registers its own
        // observer and does not add a second one to the old view; null codes are skipped.
        viewModel.status.observe(viewLifecycleOwner) { status -> status?.let { onStatus(it) } }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
        // Read afresh on every resume, so signing in or out on another screen shows when the user
        // returns here.
        val user = auth.currentUser
        // loading marks the signed-in state: the banner hides, the email and account rows show.
        viewModel.loading.value = user != null
        if (user != null) {
            lifecycleScope.launch { loadUserProfile(user, this@MyBookingFragment) }
        } else {
            binding.tvName.setText(R.string.user)
        }
    }

    /**
     * Codes other than 1, 2, 3, 4, 9 and 10 fall through the when and do nothing. Code 10 opens
     * account settings when signed in and the login sheet otherwise.
     */
    private fun onStatus(status: Int) {
        when (status) {
            10 -> if (auth.currentUser != null) {
                startActivity(Intent(requireContext(), AccountSettingsActivity::class.java))
            } else {
                LoginBottomSheet().show(childFragmentManager, "login")
            }
            1 -> RegionBottomSheet().show(childFragmentManager, "region")
            2 -> CurrencyBottomSheetFragment().show(childFragmentManager, "currency")
            3 -> NotificationRequestSheet().show(childFragmentManager, "notif")
            4 -> startActivity(Intent(requireContext(), AboutActivity::class.java))
            9 -> {
                // Code 9 asks for confirmation. tvSignOut passes its click to a DispatchLambda of
                // kind 10 built with this dialog and fragment, and tvCancel only dismisses. Each
                // !! throws if bottomsheet_sign_out lacks that id.
                val dialog = BottomSheetDialog(requireContext())
                dialog.setContentView(R.layout.bottomsheet_sign_out)
                val signOut = DispatchLambda(10, dialog, this)
                dialog.findViewById<TextView>(R.id.tvSignOut)!!.setSafeOnClickListener { signOut.invoke(it) }
                dialog.findViewById<TextView>(R.id.tvCancel)!!.setSafeOnClickListener { dialog.dismiss() }
                dialog.show()
            }
        }
    }
}
