package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The login sheet's choice: its buttons post 1 or 2.
 */
class PickerViewModel : ViewModel() {
    @JvmField
    val selectedOption = MutableLiveData<Int>()
}
