/*
 * Holds one untyped live-data holder that starts with no value, so observers get nothing until a
 * value is set.
 */
package calendar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CalendarViewModel extends ViewModel {
    public final MutableLiveData liveData;

    public CalendarViewModel() {
        this.liveData = new MutableLiveData<>();
    }
}
