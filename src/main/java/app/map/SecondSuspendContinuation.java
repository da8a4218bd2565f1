/*
 * Carries resume state for a suspended SessionFlowCollector.handleSessionResult call and re-enters
 * that method, with a null first argument, when the coroutine resumes.
 */
package app.map;

public final class SecondSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SessionFlowCollector L$0;
    public Object result;
    public int label;
    public final SessionFlowCollector this$0;

    public SecondSuspendContinuation(SessionFlowCollector sessionFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed value is kept in result, and label's sign bit is set before re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleSessionResult(null, this);
    }
}
