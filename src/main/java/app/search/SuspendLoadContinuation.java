package app.search;

import async.Resumable;
import async.impl.ContinuationBase;

/** Suspension state of {@link SessionFlowCollector#handleResult}. */
public final class SuspendLoadContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public SessionFlowCollector owner;
    public final SessionFlowCollector source;

    public SuspendLoadContinuation(SessionFlowCollector sessionFlowCollector, Resumable continuation) {
        super(continuation);
        this.source = sessionFlowCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit but keeps the low bits of label. The result is stored first because
        // handleResult is called right after with null.
        this.label |= Integer.MIN_VALUE;
        return this.source.handleResult(null, this);
    }
}
