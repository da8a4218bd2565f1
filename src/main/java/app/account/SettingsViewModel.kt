/*
 * Holds a loading flag and a status value for a settings screen and owns an IO-dispatched
 * coroutine scope that is cancelled when the view model is cleared. Callers observe status and set
 * it through postStatus.
 */
package app.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val job = Job()
    /**
     * Coroutines started here run on Dispatchers.IO and stop when onCleared cancels job.
     */
    private val coroutineScope = CoroutineScope(job + Dispatchers.IO)

    private val  statusData: MutableLiveData<Int?> = MutableLiveData()
    private val userTokenData: MutableLiveData<String?> = MutableLiveData()
    private val messageData: MutableLiveData<String?> = MutableLiveData()
    /**
     * The same object as statusData, so observers see every postStatus call.
     */
    val status: MutableLiveData<Int?> = statusData
    @JvmField
    val loading = MutableLiveData(false)

    override fun onCleared() {
        job.cancel()
    }

    /**
     * Sets the value directly instead of posting it, so this must run on the main thread.
     */
    fun postStatus(status : Int) {
        statusData.value = status
    }
}
