/*
 * Holds LiveData state for a filter screen: passenger and bag counts, flags that disable their add
 * and remove buttons, whether car class and group options exist or are selected, and a label for
 * options past the first three. updateCountButtons derives the four button flags from
 * filterModel's passenger and bag value lists and the current counts, and the other update methods
 * work from option lists passed in. All updates use setValue, which LiveData allows only on the
 * main thread.
 */
package app.filter;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.CountClassModel;
import com.syralor.nearme.dataprovider.FilterModel2;
import com.syralor.nearme.dataprovider.OptionModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilterViewModel extends AndroidViewModel {
    public final Application application;
    public final MutableLiveData<String> averagePriceText;
    public final MutableLiveData<Integer> bagCount;
    public final MutableLiveData<Boolean> bagRemoveDisabled;
    public final MutableLiveData<Boolean> passengerRemoveDisabled;
    public final MutableLiveData<Boolean> bagAddDisabled;
    public final MutableLiveData<Boolean> passengerAddDisabled;
    public final MutableLiveData<FilterModel2> filterModel;
    public final MutableLiveData<Boolean> hasCarClasses;
    public final MutableLiveData<Boolean> hasGroupItems;
    public final MutableLiveData<Boolean> hasSelectedCarClass;
    public final MutableLiveData<Boolean> hasSelectedGroup;
    /**
     * Text for the car class options past the first three; empty when there are none.
     */
    public final MutableLiveData<String> moreLabel;
    public final MutableLiveData<Integer> passengerCount;
    public final MutableLiveData<Integer> position;
    public final MutableLiveData<Integer> selectedPosition;
    public final MutableLiveData<String> selectedSummary;

    public FilterViewModel(Application application) {
        super(application);
        this.application = application;
        this.selectedPosition = new MutableLiveData<>();
        this.averagePriceText = new MutableLiveData<>();
        new MutableLiveData();
        // Same LiveData object as selectedPosition, so onOptionClicked updates both.
        this.position = this.selectedPosition;
        this.hasCarClasses = new MutableLiveData<>();
        this.hasSelectedCarClass = new MutableLiveData<>();
        this.hasSelectedGroup = new MutableLiveData<>();
        this.hasGroupItems = new MutableLiveData<>();
        this.passengerCount = new MutableLiveData<>();
        this.bagCount = new MutableLiveData<>();
        this.moreLabel = new MutableLiveData<>();
        this.passengerRemoveDisabled = new MutableLiveData<>();
        this.passengerAddDisabled = new MutableLiveData<>();
        this.bagAddDisabled = new MutableLiveData<>();
        this.bagRemoveDisabled = new MutableLiveData<>();
        this.selectedSummary = new MutableLiveData<>();
        this.filterModel = new MutableLiveData<>();
    }

    /**
     * Each count's index in its value list sets the flags: remove is disabled at index 0 and add
     * at the last index. Example: values [1, 2, 3] with passengerCount unset, taken as 1, gives
     * index 0, so remove is disabled and add stays enabled.
     */
    public final void updateCountButtons() {
        try {
            List<Integer> values;
            List<Integer> values2;
            CountClassModel passengers;
            CountClassModel bags;
            FilterModel2 value = this.filterModel.getValue();
            List list = Collections.emptyList();
            if (value == null || (passengers = value.getPassengers()) == null || (values = passengers.getValues()) == null) {
                // A missing model, passenger count class or value list falls back to an empty list; bags
                // do the same below.
                values = list;
            }
            FilterModel2 value2 = this.filterModel.getValue();
            if (value2 != null && (bags = value2.getBags()) != null && (values2 = bags.getValues()) != null) {
                list = values2;
            }
            Integer value3 = this.passengerCount.getValue();
            int intValue = (value3 != null ? value3 : Integer.valueOf(1)).intValue();
            Integer value4 = this.bagCount.getValue();
            // A count missing from its list gives -1, which enables both buttons, except that an
            // empty list also has size - 1 equal to -1, so add is disabled.
            int indexOf = values.indexOf(intValue);
            int indexOf2 = list.indexOf((value4 != null ? value4 : Integer.valueOf(1)).intValue());
            this.passengerRemoveDisabled.setValue(Boolean.valueOf(indexOf == 0));
            this.passengerAddDisabled.setValue(Boolean.valueOf(indexOf == values.size() - 1));
            this.bagRemoveDisabled.setValue(Boolean.valueOf(indexOf2 == 0));
            this.bagAddDisabled.setValue(Boolean.valueOf(indexOf2 == list.size() - 1));
        } catch (Exception e) {
            e.printStackTrace();
            Boolean bool2 = Boolean.FALSE;
            this.passengerRemoveDisabled.setValue(bool2);
            this.passengerAddDisabled.setValue(bool2);
            this.bagAddDisabled.setValue(bool2);
            this.bagRemoveDisabled.setValue(bool2);
        }
    }

    public final void onOptionClicked(int i) {
        this.selectedPosition.setValue(Integer.valueOf(i));
    }

    /**
     * Sets hasCarClasses and hasSelectedCarClass from the whole list, then builds moreLabel from
     * the options after the first three, the same cutoff OptionAdapter uses when showAll is false.
     */
    public final void updateCarClassState(List<OptionModel> list) {
        int selected;
        // A null list throws here before any LiveData changes.
        Intrinsics.checkNotNullParameter(list, "carclass");
        this.hasCarClasses.setValue(Boolean.valueOf(!list.isEmpty()));
        if (list.isEmpty()) {
            selected = 0;
        } else {
            Iterator<OptionModel> it = list.iterator();
            selected = 0;
            while (it.hasNext()) {
                // Only getSelected equal to Boolean.TRUE counts; null counts as not selected. If
                // the count goes negative on overflow, the loop leaves through throwCountOverflow and a
                // throw.
                if (Intrinsics.areEqual(((OptionModel) it.next()).getSelected(), Boolean.TRUE) && (selected = selected + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        this.hasSelectedCarClass.setValue(selected != 0);
        // A list of three or fewer options leaves this empty.
        List remaining = CollectionsKt.drop(list, 3);
        int remainingSelected = 0;
        if (!remaining.isEmpty()) {
            Iterator it2 = remaining.iterator();
            int count = 0;
            while (it2.hasNext()) {
                if (Intrinsics.areEqual(((OptionModel) it2.next()).getSelected(), Boolean.TRUE) && (count = count + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            remainingSelected = count;
        }
        Application application = this.application;
        MutableLiveData<String> mutableLiveData = this.moreLabel;
        // Nothing past the third option gives an empty label, extra options with none selected
        // give the plain more string, and otherwise the count is appended. Example: five options
        // with only the fifth selected gives the more string followed by " (1)".
        if (remainingSelected == 0) {
            if (remaining.isEmpty()) {
                mutableLiveData.setValue("");
                return;
            } else {
                mutableLiveData.setValue(application.getString(R.string.more));
                return;
            }
        }
        mutableLiveData.setValue(application.getString(R.string.more) + " (" + remainingSelected + ')');
    }

    /**
     * Counts selections over the whole list the same way as updateCarClassState, but only sets
     * hasGroupItems and hasSelectedGroup.
     */
    public final void updateSelectionState(List<OptionModel> list) {
        int selected;
        Intrinsics.checkNotNullParameter(list, "carclass");
        this.hasGroupItems.setValue(Boolean.valueOf(!list.isEmpty()));
        if (list.isEmpty()) {
            selected = 0;
        } else {
            Iterator<OptionModel> it = list.iterator();
            selected = 0;
            while (it.hasNext()) {
                if (Intrinsics.areEqual(((OptionModel) it.next()).getSelected(), Boolean.TRUE) && (selected = selected + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        this.hasSelectedGroup.setValue(selected != 0);
    }
}
