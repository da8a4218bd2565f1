/*
 * Runs as a coroutine body that reads the popular car locations from the app's assets, parses them
 * with Gson into a list, shuffles a copy and posts it to the view model's result LiveData. create
 * builds a fresh instance bound to the same view model for each launch, and invoke runs that
 * instance straight through invokeSuspend, which never suspends. A missing asset posts nothing,
 * and any exception is printed and swallowed, so a failure leaves the LiveData unchanged.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.syralor.nearme.modules.common.home.car.PopularLocationListTypeToken;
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
    public final SearchViewModel viewModel;

    public PopularLocationsLoader(SearchViewModel searchViewModel, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.viewModel = searchViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new PopularLocationsLoader(this.viewModel, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PopularLocationsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumes with a failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        try {
            String jsonFromAssets = Common.Companion.getJsonFromAssets(searchViewModel.getApp(), "popular_locations_car.json");
            // A null read means the asset could not be loaded, and nothing is posted.
            if (jsonFromAssets != null) {
                Gson gson = new Gson();
                // The type token supplies the generic list type, which a plain class literal would
                // lose to erasure.
                Type type = new PopularLocationListTypeToken().getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                Object fromJson = gson.fromJson(jsonFromAssets, type);
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                List list = (List) fromJson;
                MutableLiveData resultLive = searchViewModel.getResultLive();
                // Shuffling a mutable copy leaves the parsed list untouched, and each load posts a
                // new random order.
                List shuffled = CollectionsKt.toMutableList(list);
                Collections.shuffle(shuffled);
                // postValue lets the list be delivered from a background thread; if several values
                // are posted before the main thread runs, only the latest is seen.
                resultLive.postValue(shuffled);
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
    }
}
