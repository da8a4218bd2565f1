/*
 * Coroutine body that reacts to a visibility change. Becoming visible may start a new search;
 * becoming hidden clears the location flag if it is set.
 */
package app.search2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean visible;
    public final SearchViewModel viewModel;

    public ToggleVisibilityCoroutine(boolean visible, SearchViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.visible = visible;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Carries the visibility value and view model into the new instance; the scope value is
        // not used.
        return new ToggleVisibilityCoroutine(this.visible, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ToggleVisibilityCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Unit unit = Unit.INSTANCE;
        boolean visible = this.visible;
        SearchViewModel searchViewModel = this.viewModel;
        if (visible) {
            // Search again unless a request is pending with unchanged limits
            if (!searchViewModel.hasPendingRequest || searchViewModel.searchRadius != searchViewModel.searchLimit) {
                searchViewModel.search();
            }
        } else if (Intrinsics.areEqual(searchViewModel.locationLiveData.getValue(), Boolean.TRUE)) {
            searchViewModel.locationLiveData.setValue(Boolean.valueOf(visible));
        }
        // Unit is returned whichever branch ran.
        return unit;
    }
}
