package guestselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.preferences.Preferences
import com.syralor.nearme.dataprovider.GuestModel

/**
 * The hotel guests screen's state: the rooms, adults and children being edited (GuestSelectorBinding
 * applies the limits to them) and the refusal messages it posts.
 */
class GuestSelectorViewModel(preferences: Preferences) : ViewModel() {
    @JvmField val mutableGuests = MutableLiveData(preferences.hotelGuests)
    @JvmField val guests: LiveData<GuestModel> = mutableGuests
    @JvmField val message = MutableLiveData<String>()

    fun getGuestModel(): GuestModel = mutableGuests.value!!

    fun guests(): GuestModel = getGuestModel()
}
