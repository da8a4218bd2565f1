package app.search;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.syralor.nearme.modules.common.home.car.CarViewModel$getPopularLocationsCAR$1$1$listType$1;
import com.syralor.nearme.util.Common;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.widgets.NullChecks;
import app.widgets.RuntimeHelpers;
import async.Resumable;
import async.impl.SuspendLambdaBase;
import async.state.SuspendState;
import core.UnitValue;
import lambdas.FilterSettings;
import listutil.ListHelpers;

public final class PopularLocationsLoader extends SuspendLambdaBase implements FilterSettings {
    public final SearchViewModel viewModel;

    public PopularLocationsLoader(SearchViewModel searchViewModel, Resumable continuation) {
        // Arity 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.viewModel = searchViewModel;
    }

    public final Resumable create(Object obj, Resumable continuation) {
        return new PopularLocationsLoader(this.viewModel, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh copy bound to the given continuation. The scope argument is
        // only cast and is not used.
        return ((PopularLocationsLoader) create((CoroutineScope) obj, (Resumable) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before any asset is read.
        RuntimeHelpers.throwOnFailure(obj);
        try {
            String jsonFromAssets = Common.Companion.getJsonFromAssets(searchViewModel.app, "popular_locations_car.json");
            // Null asset text posts nothing, so any earlier value is kept.
            if (jsonFromAssets != null) {
                Gson gson = new Gson();
                Type type = new CarViewModel$getPopularLocationsCAR$1$1$listType$1().getType();
                NullChecks.checkNotNullValue(type, "getType(...)");
                Object fromJson = gson.fromJson(jsonFromAssets, type);
                NullChecks.checkNotNullValue(fromJson, "fromJson(...)");
                List list = (List) fromJson;
                MutableLiveData resultLive = searchViewModel.resultLive;
                // The list is shuffled before posting, so its order differs on each load.
                List shuffled = ListHelpers.toMutableList(list);
                Collections.shuffle(shuffled);
                // postValue can be called off the main thread. Observers get the list later on the
                // main thread.
                resultLive.postValue(shuffled);
            }
            return UnitValue.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            return UnitValue.INSTANCE;
        }
    }
}
