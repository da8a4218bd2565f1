/*
 * Runs as a coroutine body that loads the bundled currency list into CurrencyViewModel. The body
 * has no suspension point. It reads "currency.json" from the app's assets as text and parses it
 * with Gson into a List, using the type from CurrencyListTypeToken. It then stores the list on the
 * view model before calling filterCurrencies with an empty string.
 */
package app.currency;

import com.google.gson.Gson;
import com.syralor.nearme.modules.common.currency.CurrencyListTypeToken;
import com.syralor.nearme.util.Common;

import java.lang.reflect.Type;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two-argument suspend function taking a scope and a continuation; the only captured state is the
 * view model.
 */
public final class CurrencyLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CurrencyViewModel viewModel;

    public CurrencyLoadContinuation(CurrencyViewModel currencyViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = currencyViewModel;
    }

    /**
     * Each launch gets a fresh instance carrying the same view model.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CurrencyLoadContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope and continuation are cast, a new instance is created, and its body runs with
        // Unit as the resume value.
        return ((CurrencyLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CurrencyViewModel currencyViewModel = this.viewModel;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so parsing only happens on
        // a successful start.
        ResultKt.throwOnFailure(obj);
        Common.Companion companion = Common.Companion;
        String jsonFromAssets = companion.getJsonFromAssets(currencyViewModel.getApplication(), "currency.json");
        Gson gson = new Gson();
        Type type = new CurrencyListTypeToken().getType();
        Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
        Object fromJson = gson.fromJson(jsonFromAssets, type);
        // Gson returns null for null or empty text; this check then throws NullPointerException
        // instead of storing a null list.
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        List list = (List) fromJson;
        currencyViewModel.getClass();
        // The list must be stored before the empty-string filter runs, so the filter works on the
        // freshly loaded data.
        currencyViewModel.setCurrencyList(list);
        currencyViewModel.filterCurrencies("");
        return Unit.INSTANCE;
    }
}
