/*
 * Keeps the resume label, the result and the receiver for a suspending handleResult, and on
 * resumption calls handleResult again with itself so the call can continue from its saved label.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of {@link SessionResultCollector#handleResult}. */
public final class SuspendStoreContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SessionResultCollector owner;
    public final SessionResultCollector source;

    public SuspendStoreContinuation(SessionResultCollector sessionResultCollector, Continuation continuation) {
        super(continuation);
        this.source = sessionResultCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so handleResult can tell this
        // continuation apart from a fresh one.
        this.label |= Integer.MIN_VALUE;
        // The result argument is null; the resumed value travels in the result field instead.
        return this.source.handleResult(null, this);
    }
}
