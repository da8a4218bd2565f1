/*
 * Watches a property for the car search fragment and, on each change, clears the stored drop-off
 * location when the view model's tab position is null or zero.
 */
package app.search;

import androidx.databinding.Observable;

import app.preferences.DefaultPreferences;

public final class TabPositionObserver extends Observable.OnPropertyChangedCallback {
    public final CarSearchFragment fragment;

    public TabPositionObserver(CarSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int i) {
        int defaultFlag = CarSearchFragment.DEFAULT_FLAG;
        // The tab position is read fresh on each callback, and the id of the changed property is
        // ignored.
        Integer tabPosition = (Integer) this.fragment.getCarViewModel().getTabPos().get();
        // No tab selected: the drop-off location is cleared
        if (tabPosition == null || tabPosition.intValue() == 0) {
            ((DefaultPreferences) this.fragment.getPreferences()).setDropOffLocation(null);
        }
    }
}
