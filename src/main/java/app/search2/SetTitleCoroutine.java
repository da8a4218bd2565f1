/*
 * Coroutine body that publishes a combined date and time label to the view model.
 */
package app.search2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;
    public final String date;
    public final String time;

    public SetTitleCoroutine(SearchViewModel viewModel, String date, String time, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.date = date;
        this.time = time;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Carries the captured date and time into the new instance; the scope value is not used.
        String date = this.date;
        String time = this.time;
        return new SetTitleCoroutine(this.viewModel, date, time, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance for the continuation and runs its body straight away, returning
        // Unit.
        return ((SetTitleCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The two parts are joined with " - ": date "Mon" and time "09:15" give "Mon - 09:15". A
        // null part shows up as "null" through string concatenation.
        this.viewModel.dateLiveData.setValue(this.date + " - " + this.time);
        return Unit.INSTANCE;
    }
}
