package app.search;

import async.Resumable;
import async.impl.ContinuationBase;

/** Suspension state of {@link SessionResultCollector#handleResult}. */
public final class SuspendStoreContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public SessionResultCollector owner;
    public final SessionResultCollector source;

    public SuspendStoreContinuation(SessionResultCollector sessionResultCollector, Resumable continuation) {
        super(continuation);
        this.source = sessionResultCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit but keeps the low bits of label. The result is stored before
        // handleResult is called again with null.
        this.label |= Integer.MIN_VALUE;
        return this.source.handleResult(null, this);
    }
}
