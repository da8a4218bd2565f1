package app.search2;

import androidx.lifecycle.MutableLiveData;

import com.syralor.nearme.dataprovider.CountClassModel;
import com.syralor.nearme.dataprovider.FilterModel2;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class FilterChangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel searchViewModel;
    public final int $adultCount;
    public final int $childCount;
    public final int $expectedBags;
    public final int $expectedPassengers;
    public final int $firstPassengerCount;
    public final int $infantCount;
    public final int $lastPassengerCount;
    public final List $passengerValues;
    public final int $seniorCount;
    public final int $youthCount;

    /**
     * Argument order is adult, child, infant, youth, senior, first, values, last, passengers,
     * bags; create must pass them in the same order.
     */
    public FilterChangeCoroutine(SearchViewModel searchViewModel, int i8, int i10, int i11, int i12, int i13, int i14, List list, int i15, int i16, int i17, Continuation continuation) {
        super(2, continuation);
        this.searchViewModel = searchViewModel;
        $adultCount = i8;
        $childCount = i10;
        $infantCount = i11;
        $youthCount = i12;
        $seniorCount = i13;
        $firstPassengerCount = i14;
        $passengerValues = list;
        $lastPassengerCount = i15;
        $expectedPassengers = i16;
        $expectedBags = i17;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterChangeCoroutine(searchViewModel, $adultCount, $childCount, $infantCount, $youthCount, $seniorCount, $firstPassengerCount, $passengerValues, $lastPassengerCount, $expectedPassengers, $expectedBags, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterChangeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            MutableLiveData mutableLiveData = searchViewModel.timeLiveData;
            boolean z4 = true;
            // True when any age count is non-zero or the passenger range was moved off its
            // endpoints. E.g. all counts 0, values [1, 9], first 1, last 9 gives false.
            // passengerValues must be non-empty or get(0) throws.
            if (!($adultCount != 0 || $childCount != 0 || $infantCount != 0 || $youthCount != 0 || $seniorCount != 0
                    || $firstPassengerCount != ((Number) $passengerValues.get(0)).intValue()
                    || $lastPassengerCount != ((Number) $passengerValues.get($passengerValues.size() - 1)).intValue())) {
                z4 = false;
            }
            mutableLiveData.setValue(Boolean.valueOf(z4));
            // Only when nothing differs yet are the stored passenger and bag values compared.
            if (!Intrinsics.areEqual(searchViewModel.timeLiveData.getValue(), Boolean.TRUE)) {
                int i8 = 0;
                FilterModel2 filterModel = searchViewModel.filterModel;
                CountClassModel passengers;
                Collection passengerList;
                if (filterModel != null && (passengers = filterModel.getPassengers()) != null) {
                    passengerList = passengers.getValues();
                } else {
                    passengerList = null;
                }
                FilterModel2 filterModel2;
                CountClassModel passengers2;
                List<Integer> values;
                int intValue;
                // A missing model, missing passengers or an empty list counts as 0.
                if (passengerList != null && !passengerList.isEmpty() && (filterModel2 = searchViewModel.filterModel) != null
                        && (passengers2 = filterModel2.getPassengers()) != null && (values = passengers2.getValues()) != null) {
                    intValue = values.get(0).intValue();
                } else {
                    intValue = 0;
                }
                Collection bagList = null;
                FilterModel2 filterModel3 = searchViewModel.filterModel;
                if (filterModel3 != null) {
                    CountClassModel bags = filterModel3.getBags();
                    if (bags != null) {
                        bagList = bags.getValues();
                    }
                }
                if (bagList != null && !bagList.isEmpty()) {
                    FilterModel2 filterModel4 = searchViewModel.filterModel;
                    if (filterModel4 != null) {
                        CountClassModel bags2 = filterModel4.getBags();
                        if (bags2 != null) {
                            List<Integer> values2 = bags2.getValues();
                            if (values2 != null) {
                                i8 = values2.get(0).intValue();
                            }
                        }
                    }
                }
                // Any mismatch, e.g. stored first passenger value 2 against expected 1, marks the
                // filter as changed.
                if (intValue != $expectedPassengers) {
                    searchViewModel.timeLiveData.setValue(Boolean.TRUE);
                } else if (i8 != $expectedBags) {
                    searchViewModel.timeLiveData.setValue(Boolean.TRUE);
                }
            }
        } catch (Exception e) {
            // Any failure, including an empty passengerValues, resets the flag to false.
            e.printStackTrace();
            searchViewModel.timeLiveData.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
