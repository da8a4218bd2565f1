/*
 * Coroutine body that turns the refreshing indicator on by setting refreshingLiveData to TRUE.
 */
package app.search2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;

    public ShowLoadingCoroutine(SearchViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is not used; the new instance shares the same view model.
        return new ShowLoadingCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance for the continuation and runs its body directly, returning Unit.
        return ((ShowLoadingCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // This only switches the flag on. CompletionCoroutine and FailureRetryCoroutine2 are the
        // shown places that set it back to FALSE.
        this.viewModel.refreshingLiveData.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
