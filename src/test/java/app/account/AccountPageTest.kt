/*
 * Each test builds a fresh AccountPage and taps or touches a row. It then runs the main looper
 * with idle() before reading views, started activities or fragments, because clicks post their
 * work to that looper. await() polls for work done on other threads. FirebaseAuth's default
 * instance is shared across the process, so it is signed out after each test to keep one test's
 * user from reaching the next.
 */
package app.account

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.util.Base64
import android.view.View
import android.widget.TextView
import app.account.AccountPage.Companion.await
import app.account.AccountPage.Companion.idle
import app.di.SingletonComponent
import app.login.LoginBottomSheet
import app.notif.NotificationRequestSheet
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.material.R as MaterialR
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.syralor.nearme.R
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.dataprovider.FavoriteItem
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RecentSearchItems
import com.syralor.nearme.modules.common.about.AboutActivity
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.modules.common.profile.AccountSettingsActivity
import com.syralor.nearme.network.Repository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import java.time.Duration

/** The account page (page 3 of the main screen) and what its rows open. */
@RunWith(RobolectricTestRunner::class)
class AccountPageTest {
    private val auth = FirebaseAuth.getInstance()

    @After
    fun signOut() = auth.signOut()

    /**
     * Looks the id up in the page fragment's view only; the !! fails the test when the view is
     * absent.
     */
    private fun AccountPage.text(id: Int) = page.requireView().findViewById<TextView>(id)!!

    /**
     * Robolectric removes each started intent as it is read, so two calls in one test return two
     * different starts, in order.
     */
    private fun AccountPage.started() = shadowOf(main).nextStartedActivity

    @Test
    fun signedOutThePageShowsTheBannerAndTheLoginSheetShowsAFailedGoogleSignIn() {
        val account = AccountPage()
        // With no user, the header falls back to placeholder text and the sign-out row option10
        // stays hidden.
        assertEquals("User", account.text(R.id.tvName).text.toString())
        assertEquals(account.main.getString(R.string.sign_up_now), account.text(R.id.signUpButton).text.toString())
        assertEquals(View.GONE, account.page.requireView().findViewById<View>(R.id.option10)!!.visibility)

        // touch() rather than tap() sends the click through the window's touch dispatch. The cast
        // fails if the last child fragment is not the login sheet.
        val login = account.touch(R.id.signUpButton) as LoginBottomSheet
        login.requireDialog().onBackPressed()
        idle()
        assertTrue(login.requireDialog().isShowing) // back does not close the sheet
        login.requireView().findViewById<View>(R.id.btnGoogle)!!.performClick()
        idle()
        // Google sign-in starts SignInHubActivity for a result. The test answers with
        // RESULT_CANCELED and no data, which the sheet reports as a failure in a snackbar whose
        // text carries a status code.
        val request = shadowOf(account.main).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, request.intent.component!!.className)
        shadowOf(account.main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()
        val snackbar = login.requireDialog().findViewById<TextView>(MaterialR.id.snackbar_text)!!
        assertTrue(snackbar.text.contains("statusCode"))
        assertNull(auth.currentUser)
        // tvNotNow dismisses the sheet, so afterwards it is no longer added to the fragment
        // manager.
        login.requireView().findViewById<View>(R.id.tvNotNow)!!.performClick()
        idle()
        assertFalse(login.isAdded)
    }

    @Test
    fun aSignedInUserShowsOnTheProfileAndSignsOut() {
        // A three-part token whose middle part is the claims JSON, base64url encoded without
        // padding or line breaks. The profile's name and email shown below come from these claims.
        val claims = """{"sub":"7","name":"Ada Lovelace","email":"ada@example.com"}"""
        val token = "e30." + Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
        // Signs in before AccountPage is built, so the page finds a current user when it starts.
        auth.signInWithCredential(GoogleAuthProvider.getCredential(token, null))
        val account = AccountPage()
        idle(Duration.ofSeconds(1)) // the profile fills in half a second after the page shows
        assertEquals("Ada Lovelace", account.text(R.id.tvName).text.toString())
        assertEquals("ada@example.com", account.text(R.id.subtitle).text.toString())
        assertEquals(View.GONE, account.page.requireView().findViewById<View>(R.id.option1)!!.visibility)
        assertFalse(account.text(R.id.signUpButton).isShown || account.text(R.id.bannerMessage).isShown)

        // option4 opens AccountSettingsActivity. option10 then opens a dialog whose tvSignOut
        // signs the user out, starts MainActivity again and finishes the current one.
        account.tap(R.id.option4)
        assertEquals(AccountSettingsActivity::class.java.name, account.started().component!!.className)
        account.tap(R.id.option10)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSignOut)!!.performClick()
        idle()
        assertNull(auth.currentUser)
        assertEquals(MainActivity::class.java.name, account.started().component!!.className)
        assertTrue(account.main.isFinishing)
    }

    @Test
    fun deleteDataEmptiesThePreferencesAndTheTablesAndReturnsToTheMainScreen() {
        val account = AccountPage()
        // Uses the Repository held by the app's Hilt singleton component, so the rows inserted
        // here are the ones the deletion must clear.
        val repo = ((account.main.application as MyApp).generatedComponent() as SingletonComponent).repositoryProvider.get() as Repository
        val austin = LocationListModel(0, "1", "Austin, TX", "city", "42", "US", "Austin", "Austin", null, "AUS", "Austin", null, null, "42", "city", "Austin")
        // Counts favorites, recent locations and recent searches, taking the first value each flow
        // emits.
        fun rows() = runBlocking {
            listOf(repo.getFavoriteList().first(), repo.getRecentLocation().first(), repo.getRecentSearchItems().first()).map { it.size }
        }
        runBlocking {
            repo.insertFavorite(FavoriteItem(0, "1", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true))
            repo.insertLocation(austin)
            repo.insertRecentSearchItem(RecentSearchItems(0, austin, austin, null, null))
        }
        // One row per table beforehand, so the zeroes at the end show the deletion rather than an
        // empty start.
        assertEquals(listOf(1, 1, 1), rows())

        val settings = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()
        // Called twice, once to cancel and once to delete. Each call first waits past the row's
        // tap guard, then opens the confirm sheet found by its "delete_confirm" tag.
        fun confirm(): DeleteConfirmSheet {
            idle(Duration.ofSeconds(1)) // the row takes one tap in half a second
            settings.findViewById<View>(R.id.tvDeleteData)!!.performClick()
            idle()
            return settings.supportFragmentManager.findFragmentByTag("delete_confirm") as DeleteConfirmSheet
        }
        // Cancel removes the sheet and leaves the preferences untouched.
        confirm().requireView().findViewById<View>(R.id.tvCancel)!!.performClick()
        idle()
        assertNull(settings.supportFragmentManager.findFragmentByTag("delete_confirm"))
        assertTrue(account.prefs.prefs.all.isNotEmpty())

        // Delete empties the preferences at once, then starts MainActivity and finishes the
        // settings screen. The tables are checked through await, since their clearing can finish
        // after the click's main-looper work.
        confirm().requireView().findViewById<View>(R.id.tvDelete)!!.performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(settings.isFinishing)
        assertTrue(account.prefs.prefs.all.isEmpty())
        await { rows() == listOf(0, 0, 0) }
        // await stops polling quietly after its rounds, so this assertion is what fails the test
        // if any rows remain.
        assertEquals(listOf(0, 0, 0), rows())
    }

    @Test
    fun theNotificationRowAsksForThePermissionAndARefusalOffersTheSettings() {
        val account = AccountPage()
        // option8 opens NotificationRequestSheet, and its subbtn asks for POST_NOTIFICATIONS
        // alone.
        val sheet = account.tap(R.id.option8) as NotificationRequestSheet
        sheet.requireView().findViewById<View>(R.id.subbtn)!!.performClick()
        idle()
        val asked = shadowOf(account.main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Robolectric records permission requests without answering them, so the denial is
        // delivered by hand with the request's own code. The app then opens the app-settings
        // holder activity for a result.
        account.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        val settings = shadowOf(account.main).nextStartedActivityForResult.intent
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, settings.component!!.className)
    }

    @Test
    fun aboutShowsTheVersion() {
        val account = AccountPage()
        // option9 starts AboutActivity; that intent is replayed into a built activity so its
        // version label can be read.
        account.tap(R.id.option9)
        val about = Robolectric.buildActivity(AboutActivity::class.java, account.started()).setup().get()
        assertEquals("Version: 1.0", about.findViewById<TextView>(R.id.tvVersion)!!.text.toString())
    }
}
