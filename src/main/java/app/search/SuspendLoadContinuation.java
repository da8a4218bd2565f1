/*
 * Keeps the resume label, the result and the receiver for a suspending emit, and on resumption
 * calls emit again with itself so the call can continue from its saved label.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of {@link SessionFlowCollector#emit}. */
public final class SuspendLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SessionFlowCollector owner;
    public final SessionFlowCollector source;

    public SuspendLoadContinuation(SessionFlowCollector sessionFlowCollector, Continuation continuation) {
        super(continuation);
        this.source = sessionFlowCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so emit can tell this continuation
        // apart from a fresh one.
        this.label |= Integer.MIN_VALUE;
        // The element argument is null; the resumed value travels in the result field instead.
        return this.source.emit(null, this);
    }
}
