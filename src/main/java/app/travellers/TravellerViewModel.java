/*
 * Keeps the adult, child and infant counts for a traveller picker, seeded from stored traveller
 * details, and turns plus and minus actions into bounded count changes. onActionSelected routes
 * each action to adjustCount, which checks the limits and writes through setCountsDefault to
 * setCounts. setCounts is where counts are stored and totalCount is recomputed. A broken rule
 * posts a string resource id on errorEvent and leaves every count unchanged.
 */
package app.travellers;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.Traveller;

import app.preferences.Preferences;
import app.preferences.DefaultPreferences;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the adult, child and infant counts and their total.
 */
public final class TravellerViewModel extends ViewModel {

    public final Preferences preferences;
    /**
     * Upper limit on adults plus children plus infants; once the total reaches it, every increase
     * is refused.
     */
    public final int maxTravellers = 9;

    public final MutableLiveData<Integer> errorEvent = new MutableLiveData<>();
    /**
     * Same LiveData object as errorEvent, so observers of either field receive the same error ids.
     */
    public final MutableLiveData<Integer> errors = errorEvent;

    public final ObservableField<Integer> adultCount = new ObservableField<>(0);
    public final ObservableField<Integer> childCount = new ObservableField<>(0);
    public final ObservableField<Integer> infantCount = new ObservableField<>(0);
    public final ObservableField<Integer> totalCount = new ObservableField<>(0);

    /** The cabin classes the passenger screen lists. */
    public final MutableLiveData<List<TravellerOption>> flightClasses = new MutableLiveData<>(Arrays.asList(TravellerOption.values()));

    public TravellerViewModel(Preferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
        // Assumes the Preferences passed in is a DefaultPreferences, or this cast throws.
        Traveller travellerDetails = ((DefaultPreferences) preferences).getTravellerDetails();
        setCounts(travellerDetails.getAdult(), travellerDetails.getChildren(), travellerDetails.getInfants());
    }

    public final void onActionSelected(GuestsAction guestsAction) {
        // Each action maps to a category code (a, c or i) and a direction for adjustCount; any
        // other value does nothing.
        switch (guestsAction) {
            case ADULT_MINUS:
                adjustCount("a", false);
                return;
            case ADULT_PLUS:
                adjustCount("a", true);
                return;
            case CHILD_MINUS:
                adjustCount("c", false);
                return;
            case CHILD_PLUS:
                adjustCount("c", true);
                return;
            case INFANT_MINUS:
                adjustCount("i", false);
                return;
            case INFANT_PLUS:
                adjustCount("i", true);
                return;
            default:
                return;
        }
    }

    /**
     * A null argument leaves that count as it is. The total is then summed from the stored fields,
     * with an empty adult field counted as 1 and an empty child or infant field as 0; for example
     * setCounts(2, null, 1) with three children already stored gives a total of 6.
     */
    public final void setCounts(Integer adults, Integer children, Integer infants) {
        ObservableField<Integer> adultField = adultCount;
        if (adults != null) adultField.set(adults);
        ObservableField<Integer> childField = childCount;
        if (children != null) childField.set(children);
        ObservableField<Integer> infantField = infantCount;
        if (infants != null) infantField.set(infants);
        Object adultValue = adultField.get();
        int infantTotal = 0;
        int adultTotal = (adultValue != null ? (Integer) adultValue : Integer.valueOf(1)).intValue();
        Object childValue = childField.get();
        int childTotal = (childValue != null ? (Integer) childValue : Integer.valueOf(0)).intValue();
        Object infantValue = infantField.get();
        if (infantValue != null) {
            infantTotal = (Integer) infantValue;
        }
        totalCount.set(Integer.valueOf(infantTotal + childTotal + adultTotal));
    }

    /**
     * Mask bits 1, 2 and 4 leave the adult, child and infant count unchanged.
     */
    public static void setCountsDefault(TravellerViewModel travellerViewModel, Integer adults, Integer children, Integer infants, int mask) {
        // Mask 6, for instance, clears children and infants, so only the adult value reaches
        // setCounts.
        if ((mask & 1) != 0) {
            adults = null;
        }
        if ((mask & 2) != 0) {
            children = null;
        }
        if ((mask & 4) != 0) {
            infants = null;
        }
        travellerViewModel.setCounts(adults, children, infants);
    }

    public final void adjustCount(String category, boolean increase) {
        ObservableField<Integer> adultField = adultCount;
        Integer adultsValue = adultField.get();
        ObservableField<Integer> childField = childCount;
        ObservableField<Integer> infantField = infantCount;
        // Sum of all three groups, used by the cap checks below.
        Integer total = adultsValue != null
                ? Integer.valueOf(adultsValue.intValue() + childField.get().intValue() + infantField.get().intValue())
                : null;
        switch (category) {
            case "a":
                if (increase) {
                    // With 8 travellers one more adult makes 9; at 9 the error is posted and
                    // nothing changes.
                    if (total.intValue() < maxTravellers) {
                        Integer current = adultField.get();
                        setCountsDefault(this, current != null ? Integer.valueOf(current + 1) : null, null, null, 6);
                        return;
                    } else {
                        errorEvent.setValue(R.string.error_max_travellers);
                        return;
                    }
                }
                // A decrease never takes the adults below one.
                if (adultField.get().intValue() > 1) {
                    // With 3 adults and 2 infants only the adult count drops, to 2.
                    if (infantField.get().intValue() < adultField.get().intValue()) {
                        Integer current = adultField.get();
                        setCountsDefault(this, current != null ? Integer.valueOf(current - 1) : null, null, null, 6);
                        return;
                    } else {
                        // Infants may not outnumber adults, so one infant goes with the adult.
                        Integer currentAdults = adultField.get();
                        setCountsDefault(this, currentAdults != null ? Integer.valueOf(currentAdults - 1) : null, null, null, 6);
                        Integer currentInfants = infantField.get();
                        // Mask 3 passes only the infant value, read after the adult change, so 2
                        // adults with 2 infants end as 1 adult and 1 infant.
                        setCountsDefault(this, null, null, currentInfants != null ? Integer.valueOf(currentInfants - 1) : null, 3);
                        return;
                    }
                }
                return;
            case "c":
                if (increase) {
                    if (total.intValue() < maxTravellers) {
                        Integer current = childField.get();
                        setCountsDefault(this, null, current != null ? Integer.valueOf(current + 1) : null, null, 5);
                        return;
                    } else {
                        errorEvent.setValue(R.string.error_max_travellers);
                        return;
                    }
                }
                // Children can go down to 0 but not below.
                if (childField.get().intValue() > 0) {
                    Integer current = childField.get();
                    setCountsDefault(this, null, current != null ? Integer.valueOf(current - 1) : null, null, 5);
                    return;
                }
                return;
            case "i":
                if (increase) {
                    // The cap is checked before the infant rule, so a full group gets the max
                    // travellers error even when infants already equal adults.
                    if (total.intValue() >= maxTravellers) {
                        errorEvent.setValue(R.string.error_max_travellers);
                        return;
                    } else if (infantField.get().intValue() < adultField.get().intValue()) {
                        Integer current = infantField.get();
                        setCountsDefault(this, null, null, current != null ? Integer.valueOf(current + 1) : null, 3);
                        return;
                    } else {
                        errorEvent.setValue(R.string.error_infants);
                        return;
                    }
                }
                // Infants stop at 0.
                if (infantField.get().intValue() > 0) {
                    Integer current = infantField.get();
                    setCountsDefault(this, null, null, current != null ? Integer.valueOf(current - 1) : null, 3);
                    return;
                }
                return;
        }
    }
}
