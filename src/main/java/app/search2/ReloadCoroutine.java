/*
 * Coroutine body that calls startSearch on the view model once per invocation, holding no state
 * besides the view model.
 */
package app.search2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;

    public ReloadCoroutine(SearchViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is not used; the new instance shares the same view model.
        return new ReloadCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the continuation and runs its body immediately,
        // returning Unit.
        return ((ReloadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the resume value is a failed Result; the Unit passed by invoke never
        // triggers it.
        ResultKt.throwOnFailure(result);
        this.viewModel.startSearch();
        return Unit.INSTANCE;
    }
}
