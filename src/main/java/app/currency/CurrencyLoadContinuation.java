package app.currency;

import com.google.gson.Gson;
import com.syralor.nearme.modules.common.currency.CurrencyViewModel$getCurrency$1$listOfMyClassObject$1;
import com.syralor.nearme.util.Common;

import java.lang.reflect.Type;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.widgets.NullChecks;
import app.widgets.Results;

import app.continuation.ContinuationHandle;

import app.intrinsics.CoroutineState;

import app.suspend.SuspendBlock;

import app.functions.FilterSettings;

import app.core.UnitValue;

/**
 * Coroutine body that loads the currency list from the bundled currency.json asset and shows it
 * unfiltered.
 */
public final class CurrencyLoadContinuation extends SuspendBlock implements FilterSettings {
    public final CurrencyViewModel viewModel;

    public CurrencyLoadContinuation(CurrencyViewModel currencyViewModel, ContinuationHandle continuation) {
        super(2, continuation);
        this.viewModel = currencyViewModel;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new CurrencyLoadContinuation(this.viewModel, continuation);
    }

    @Override // app.functions.FilterSettings
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, so each launch runs the body from the start.
        return ((CurrencyLoadContinuation) create((CoroutineScope) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CurrencyViewModel currencyViewModel = this.viewModel;
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows at once if resumed with a failure, before any work is done.
        Results.throwOnFailure(obj);
        Common.Companion companion = Common.Companion;
        String jsonFromAssets = companion.getJsonFromAssets(currencyViewModel.application, "currency.json");
        Gson gson = new Gson();
        // Gson needs the full generic list type from this token to build the list elements.
        Type type = new CurrencyViewModel$getCurrency$1$listOfMyClassObject$1().getType();
        NullChecks.checkNotNullExpressionValue(type, "getType(...)");
        // Gson returns null for null or empty input, and the check below then throws.
        Object fromJson = gson.fromJson(jsonFromAssets, type);
        NullChecks.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        List list = (List) fromJson;
        currencyViewModel.getClass();
        currencyViewModel.currencyList = list;
        // An empty query shows the whole list.
        currencyViewModel.filterCurrencies("");
        return UnitValue.INSTANCE;
    }
}
