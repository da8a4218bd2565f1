/*
 * Handles the two buttons of DeleteConfirmSheet. Action 0 signs out of Google and Firebase, wipes
 * the default preferences, starts clearing saved searches in the process scope, then restarts
 * MainActivity and finishes the current activity without a transition. Any other action just
 * dismisses the sheet. It reads the sheet's injected fields, so it must run only after the sheet
 * is attached.
 */
package app.account

import android.content.Intent
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.preferences.DefaultPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.main.MainActivity
import kotlinx.coroutines.launch

class SignOutClickHandler(private val fragment: DeleteConfirmSheet, private val action: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (action) {
            0 -> {
                // The options have to name the same web client ID and email scope for signOut to
                // act on the client.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(fragment.requireContext().getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build()
                GoogleSignIn.getClient(fragment.requireActivity(), gso).signOut()
                // Firebase sign-out comes next, and then every key in the preferences file is
                // cleared.
                Firebase.auth.signOut()
                (fragment.preferences as DefaultPreferences).prefs.edit().clear().apply()
                // Not awaited, so the navigation below starts right away; the process scope
                // outlives the finish() below.
                ProcessLifecycleOwner.get().lifecycleScope.launch { clearSavedSearches(fragment) }
                val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
                // CLEAR_TOP removes any activities above an existing MainActivity, and NEW_TASK
                // lets the start run from a fresh task.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivity(intent, null)
                fragment.requireActivity().finish()
                // Passing 0 and 0 turns off the exit animation for the finishing activity.
                @Suppress("DEPRECATION")
                fragment.requireActivity().overridePendingTransition(0, 0)
            }
            else -> fragment.dismiss()
        }
    }
}
