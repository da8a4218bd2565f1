package destination.search;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.syralor.nearme.modules.hotel.main.HotelViewModel$getPopularLocationsHOTEL$1$1$listType$1;
import com.syralor.nearme.util.Common;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.widgets.NullChecks;
import app.widgets.Results;

import app.continuation.ContinuationHandle;

import app.intrinsics.CoroutineState;

import app.suspend.SuspendBlock;

import app.functions.FilterSettings;

import app.core.UnitValue;

import app.collections.CollectionUtils;

/**
 * Coroutine body that reads popular hotel locations from a bundled asset and publishes them in
 * random order.
 */
public final class PopularLocationsLoader extends SuspendBlock implements FilterSettings {
    public final Context context;
    public final HotelViewModel viewModel;

    public PopularLocationsLoader(Context context, HotelViewModel hotelViewModel, ContinuationHandle continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = hotelViewModel;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new PopularLocationsLoader(this.context, this.viewModel, continuation);
    }

    @Override // app.functions.FilterSettings
    public final Object invoke(Object obj, Object obj2) {
        return ((PopularLocationsLoader) create((CoroutineScope) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List shuffled;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        try {
            Common.Companion companion = Common.Companion;
            Context context = this.context;
            String jsonFromAssets = companion.getJsonFromAssets(context, "popular_locations_hotel.json");
            // A null asset result skips the update, so popularLocations keeps its old value.
            if (jsonFromAssets != null) {
                HotelViewModel hotelViewModel = this.viewModel;
                Gson gson = new Gson();
                Type type = new HotelViewModel$getPopularLocationsHOTEL$1$1$listType$1().getType();
                NullChecks.checkNotNullExpressionValue(type, "getType(...)");
                Object fromJson = gson.fromJson(jsonFromAssets, type);
                NullChecks.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                List list = (List) fromJson;
                MutableLiveData mutableLiveData = hotelViewModel.popularLocations;
                shuffled = CollectionUtils.toMutableList(list);
                // Shuffled on every load, so the order differs from one load to the next.
                Collections.shuffle(shuffled);
                // postValue works off the main thread, and observers receive the list later on the
                // main thread.
                mutableLiveData.postValue(shuffled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UnitValue.INSTANCE;
    }
}
