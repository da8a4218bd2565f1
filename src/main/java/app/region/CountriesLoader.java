/*
 * Coroutine body that loads the region list for a RegionViewModel. It reads the
 * kayak_countries.json asset through the Common helper, parses it with Gson into a list, stores it
 * with setAllRegions and then calls filterRegions with an empty query. The body never suspends, so
 * invoke runs it to the end in one call.
 */
package app.region;

import com.google.gson.Gson;
import com.syralor.nearme.modules.common.region.RegionListType;
import com.syralor.nearme.util.Common;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class CountriesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegionViewModel viewModel;

    public CountriesLoader(RegionViewModel regionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = regionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation gets a fresh instance bound to the same view model but to the caller's
        // continuation.
        return new CountriesLoader(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a new instance right away and returns Unit instead of a suspension
        // marker.
        CountriesLoader loader = (CountriesLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit done = Unit.INSTANCE;
        loader.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Common.Companion companion = Common.Companion;
        String jsonFromAssets = companion.getJsonFromAssets(this.viewModel.getApplication(), "kayak_countries.json");
        Gson gson = new Gson();
        // Gson needs the full generic list type from RegionListType because a raw List class would
        // lose the element type.
        Type type = new RegionListType().getType();
        Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
        Object fromJson = gson.fromJson(jsonFromAssets, type);
        // Gson returns null for empty input, so an empty asset fails here with a
        // NullPointerException.
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        List list = (List) fromJson;
        RegionViewModel regionViewModel = this.viewModel;
        regionViewModel.setAllRegions(list);
        // Runs only after the new list has been stored with setAllRegions.
        this.viewModel.filterRegions("");
        return Unit.INSTANCE;
    }
}
