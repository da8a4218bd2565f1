/*
 * Coroutine body that recomputes SearchViewModel.timeLiveData, a Boolean saying whether the
 * filters differ from their defaults. It first sets the flag from the selection counts and the
 * price range. Only when that gives false does it compare the expected passenger and bag counts
 * with the first value of the filter model's passenger and bag lists, and it sets true on a
 * mismatch. create copies every captured value into a fresh instance, and invoke runs that copy at
 * once with Unit. It never suspends.
 */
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
    /**
     * Fields prefixed with $ hold values captured at construction and never change afterwards.
     */
    public final int $carClassCount;
    public final int $policiesCount;
    public final int $expectedBags;
    public final int $expectedPassengers;
    public final int $minPrice;
    public final int $agencyCount;
    public final int $maxPrice;
    public final List $priceValues;
    public final int $sitesCount;
    public final int $featuresCount;

    /**
     * Argument order is the selected car class, policy, agency, feature and site counts, min price, prices, max price, passengers,
     * bags; create must pass them in the same order.
     */
    public FilterChangeCoroutine(SearchViewModel searchViewModel, int i8, int i10, int i11, int i12, int i13, int i14, List list, int i15, int i16, int i17, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, continuation);
        this.searchViewModel = searchViewModel;
        $carClassCount = i8;
        $policiesCount = i10;
        $agencyCount = i11;
        $featuresCount = i12;
        $sitesCount = i13;
        $minPrice = i14;
        $priceValues = list;
        $maxPrice = i15;
        $expectedPassengers = i16;
        $expectedBags = i17;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the fields back in constructor order, so each value lands in the same field of
        // the copy; the scope argument obj is not used.
        return new FilterChangeCoroutine(searchViewModel, $carClassCount, $policiesCount, $agencyCount, $featuresCount, $sitesCount, $minPrice, $priceValues, $maxPrice, $expectedPassengers, $expectedBags, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a CoroutineScope and a Continuation; the fresh copy runs, not this
        // instance.
        return ((FilterChangeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            MutableLiveData mutableLiveData = searchViewModel.timeLiveData;
            boolean z4 = true;
            // True when any option group has a selection or the price range was moved off its
            // endpoints. E.g. all counts 0, prices [1, 9], min 1, max 9 gives false.
            // priceValues must be non-empty or get(0) throws.
            if (!($carClassCount != 0 || $policiesCount != 0 || $agencyCount != 0 || $featuresCount != 0 || $sitesCount != 0
                    || $minPrice != ((Number) $priceValues.get(0)).intValue()
                    || $maxPrice != ((Number) $priceValues.get($priceValues.size() - 1)).intValue())) {
                z4 = false;
            }
            // LiveData.setValue must run on the main thread, so this coroutine has to be
            // dispatched there.
            mutableLiveData.setValue(Boolean.valueOf(z4));
            // Reads back the value just set, so the passenger and bag checks run only when the
            // counts and prices showed no change.
            if (!Intrinsics.areEqual(searchViewModel.timeLiveData.getValue(), Boolean.TRUE)) {
                int i8 = 0;
                FilterModel2 filterModel = searchViewModel.filterModel;
                CountClassModel passengers;
                Collection passengerList;
                // The default passenger count is the first element of the filter model's passenger
                // values, or 0 when the model, its passengers or the list is null or the list is
                // empty.
                if (filterModel != null && (passengers = filterModel.getPassengers()) != null) {
                    passengerList = passengers.getValues();
                } else {
                    passengerList = null;
                }
                FilterModel2 filterModel2;
                CountClassModel passengers2;
                List<Integer> values;
                int intValue;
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
                // Bags follow the same rule as passengers: i8 stays 0 unless the bag list is
                // present and non-empty.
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
                // Example: expected passengers 2 against a first passenger value of 1 sets true.
                // Equal passengers with expected bags 1 against a default of 0 also sets true.
                // When both match, the flag stays false.
                if (intValue != $expectedPassengers) {
                    searchViewModel.timeLiveData.setValue(Boolean.TRUE);
                } else if (i8 != $expectedBags) {
                    searchViewModel.timeLiveData.setValue(Boolean.TRUE);
                }
            }
        } catch (Exception e) {
            // Any failure, including an empty priceValues, resets the flag to false.
            e.printStackTrace();
            searchViewModel.timeLiveData.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
