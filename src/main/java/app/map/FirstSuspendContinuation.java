/*
 * Carries resume state for a suspended CarDetailsFlowCollector.handleCarDetailsResult call and
 * re-enters that method, with a null first argument, when the coroutine resumes.
 */
package app.map;

public final class FirstSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CarDetailsFlowCollector L$0;
    public Object result;
    public int label;
    public final CarDetailsFlowCollector this$0;

    public FirstSuspendContinuation(CarDetailsFlowCollector carDetailsFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = carDetailsFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed value is kept in result, and label's sign bit is set before re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleCarDetailsResult(null, this);
    }
}
