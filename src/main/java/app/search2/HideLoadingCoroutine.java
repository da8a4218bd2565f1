/*
 * Coroutine body that calls startSearch on the SearchViewModel and then sets finishedLiveData to
 * false, in that order. create builds a fresh instance for the same view model, and invoke runs it
 * at once with Unit.
 */
package app.search2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class HideLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel searchViewModel;

    public HideLoadingCoroutine(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.searchViewModel = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideLoadingCoroutine(searchViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown before the search starts.
        kotlin.ResultKt.throwOnFailure(obj);
        searchViewModel.startSearch();
        // This runs only after startSearch returns. setValue requires the main thread, so the
        // coroutine must be dispatched there.
        searchViewModel.finishedLiveData.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
