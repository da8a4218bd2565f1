package app.region;

import com.google.gson.Gson;
import com.syralor.nearme.modules.common.region.RegionViewModel$getRegionApi$1$listOfMyClassObject$1;
import com.syralor.nearme.util.Common;

import java.lang.reflect.Type;
import java.util.List;

import app.widgets.NullChecks;
import app.widgets.ResultChecks;

import async.Resumable;

import continuations.SuspendBlock;

import kotlinx.coroutines.CoroutineScope;

import functions.FilterSettings;

import result.VoidResult;

import suspension.SuspendMarker;

/**
 * Loads the country list from the bundled asset, stores it on the view model, then applies an
 * empty filter.
 */
public final class CountriesLoader extends SuspendBlock implements FilterSettings {
    public final RegionViewModel viewModel;

    public CountriesLoader(RegionViewModel regionViewModel, Resumable continuation) {
        // 2 matches the two-argument invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.viewModel = regionViewModel;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new CountriesLoader(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CountriesLoader loader = (CountriesLoader) create((CoroutineScope) obj, (Resumable) obj2);
        VoidResult done = VoidResult.INSTANCE;
        // The body never suspends, so it runs to completion here and the unit result is returned
        // directly.
        loader.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultChecks.throwOnFailure(obj);
        Common.Companion companion = Common.Companion;
        String jsonFromAssets = companion.getJsonFromAssets(this.viewModel.application, "kayak_countries.json");
        Gson gson = new Gson();
        Type type = new RegionViewModel$getRegionApi$1$listOfMyClassObject$1().getType();
        NullChecks.checkExpressionValue(type, "getType(...)");
        Object fromJson = gson.fromJson(jsonFromAssets, type);
        // Gson returns null for empty input, so an empty asset fails this check.
        NullChecks.checkExpressionValue(fromJson, "fromJson(...)");
        List list = (List) fromJson;
        RegionViewModel regionViewModel = this.viewModel;
        regionViewModel.allRegions = list;
        // The empty query applies the filter over the freshly loaded list.
        this.viewModel.filterRegions("");
        return VoidResult.INSTANCE;
    }
}
