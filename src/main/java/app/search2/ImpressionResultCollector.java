/*
 * Flow collector for impression request results. Success and failure each trigger AppLog.log(),
 * while loading and any other state are ignored.
 */
package app.search2;

import logging.AppLog;
import com.syralor.nearme.network.NetworkResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ImpressionResultCollector implements FlowCollector {
    /**
     * A single shared instance; the collector holds no state.
     */
    public static final ImpressionResultCollector instance = new ImpressionResultCollector();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation completion) {
        NetworkResult networkResult = (NetworkResult) value;
        if (networkResult instanceof NetworkResult.Success) {
            AppLog.log();
        } else if (networkResult instanceof NetworkResult.Failure) {
            StringBuilder message = new StringBuilder("Impression Failed ");
            String errorMessage = ((NetworkResult.Failure) networkResult).getErrorMessage();
            // A null message is replaced with an empty string so the builder does not append the
            // text "null".
            if (errorMessage == null) {
                errorMessage = "";
            }
            message.append(errorMessage);
            String text = message.toString();
            AppLog.log();
        } else {
            boolean loading = networkResult instanceof NetworkResult.Loading;
        }
        // emit never suspends and always returns Unit, whatever the result type.
        return Unit.INSTANCE;
    }
}
