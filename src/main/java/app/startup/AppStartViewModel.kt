/*
 * Start-screen view model that holds the application and preferences, a coroutine scope for
 * background work, and observable state for the screen. On construction it records the first-open
 * date once and applies country and language settings. The scope runs on the IO dispatcher under a
 * job that is cancelled when the view model is cleared.
 */
package app.startup

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.setCountryAndLanguage
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class AppStartViewModel(internal val application: Application, internal val preferences: Preferences
                        , analyticsManager: AnalyticsManager) : ViewModel() {

    private val job: CompletableJob = Job()
    /**
     * Coroutines launched in this scope stop when onCleared cancels the job.
     */
    internal val scope = CoroutineScope(job + Dispatchers.IO)

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    val isBusy = ObservableField<Boolean>(false)
    internal val resultLiveData = MutableLiveData<Any>()

    private val addUserLiveData = MutableLiveData<Any>()
    /**
     * Same object as addUserLiveData, so connection states from handleNetworkChange reach the same
     * observers.
     */
    internal val liveData = addUserLiveData

    val isEnabled = MutableLiveData<Boolean>()

    /**
     * Passes the device's connection state to the main screen.
     */
    fun handleNetworkChange(isConnected: Boolean) {
        // Setting value directly requires the main thread, as LiveData enforces.
        liveData.value = isConnected
    }

    internal var pendingCount = 0
    init {

        // Casts to DefaultPreferences like AddUserCoroutine, so other Preferences implementations
        // fail with ClassCastException.
        val prefs = (preferences as DefaultPreferences).prefs
        val startAppString = prefs.getString("FOP", "")
        // The FOPSET flag makes the date write happen once per install; it is stored as six
        // digits, day, month, then two-digit year.
        if(!prefs.getBoolean("FOPSET", false)){
            val formatter = SimpleDateFormat("ddMMyy", Locale.ENGLISH)
            val nowAgain = Date()
            val s = formatter.format(nowAgain)
            prefs.edit().putString("FOP", s).putBoolean("FOPSET", true).apply()
        }

        application.setCountryAndLanguage(this.preferences, application)

        if(!prefs.getBoolean("first",false)){
            prefs.edit().putBoolean("first",true).apply()


        }
    }
}
