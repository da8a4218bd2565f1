package app.startup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The main screen's state: whether the device has a network, and a message for the car tab.
 */
class MainUiState : ViewModel() {
    val hasNetwork = MutableLiveData<Boolean>()

    val result = MutableLiveData<String?>()
}
