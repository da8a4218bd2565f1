/*
 * Logs each network result it receives from a flow, calling the logger for a success or a failure
 * and ignoring loading; it never suspends and returns Unit for every value.
 */
package app.search;

import com.syralor.nearme.network.NetworkResult;

import java.util.Objects;

import kotlinx.coroutines.flow.FlowCollector;

import retrofit2.Response;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import logging.AppLog;

public final class NetworkResultCollector implements FlowCollector {
    /**
     * Holds no state, so one shared instance serves every collection.
     */
    public static final NetworkResultCollector INSTANCE = new NetworkResultCollector();

    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a NetworkResult throws ClassCastException; a result of any other
        // subtype falls through every branch.
        NetworkResult networkResult = (NetworkResult) obj;
        if (networkResult instanceof NetworkResult.Loading) {
            // nothing to do while loading
        } else if (networkResult instanceof NetworkResult.Success) {
            // Assumes every successful value is a Response. Any other payload throws
            // ClassCastException.
            Response response2 = (Response) ((NetworkResult.Success) networkResult).getValue();
            Objects.toString(response2.body());
            AppLog.log();
        } else if (networkResult instanceof NetworkResult.Failure) {
            // A null failure message is replaced by an empty string, so concat does not throw.
            String errorMessage = ((NetworkResult.Failure) networkResult).getErrorMessage();
            "impressionres=".concat(errorMessage == null ? "" : errorMessage);
            AppLog.log();
        }
        return Unit.INSTANCE;
    }
}
