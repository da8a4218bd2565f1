/*
 * Coroutine body that loads the hotel screen's popular destinations from a bundled asset file. It
 * parses the text with Gson into a list, shuffles a mutable copy and posts it to the view model's
 * popularLocations LiveData. It has no suspension point. Any exception while reading, parsing or
 * posting is caught and printed, so a failed load leaves the LiveData as it was.
 */
package destination.search;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.syralor.nearme.modules.hotel.main.DestinationListTypeToken;
import com.syralor.nearme.util.Common;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PopularLocationsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final HotelViewModel viewModel;

    public PopularLocationsLoader(Context context, HotelViewModel hotelViewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = hotelViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance with the same context and view model.
        return new PopularLocationsLoader(this.context, this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PopularLocationsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List shuffled;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the try block, so the catch below does
        // not swallow it.
        ResultKt.throwOnFailure(obj);
        try {
            Common.Companion companion = Common.Companion;
            Context context = this.context;
            String jsonFromAssets = companion.getJsonFromAssets(context, "popular_locations_hotel.json");
            // A null asset string skips the update entirely rather than posting an empty list.
            if (jsonFromAssets != null) {
                HotelViewModel hotelViewModel = this.viewModel;
                Gson gson = new Gson();
                Type type = new DestinationListTypeToken().getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                Object fromJson = gson.fromJson(jsonFromAssets, type);
                // Text that parses to null makes this check throw NullPointerException, which the
                // catch below absorbs.
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                List list = (List) fromJson;
                MutableLiveData mutableLiveData = hotelViewModel.popularLocations;
                // A mutable copy is shuffled, leaving the parsed list as it was, so each load
                // shows the destinations in a new random order.
                shuffled = CollectionsKt.toMutableList(list);
                Collections.shuffle(shuffled);
                // postValue may be called from any thread, and observers receive the value on the
                // main thread.
                mutableLiveData.postValue(shuffled);
            }
        } catch (Exception e) {
            // Errors are only printed; no value is posted and nothing is rethrown to the caller.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
