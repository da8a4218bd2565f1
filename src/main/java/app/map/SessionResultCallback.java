/*
 * Logs the outcome of a session-start request under the START_SESSION tag, for both the success
 * and the error callback.
 */
package app.map;

import logging.AppLog;
import com.syralor.nearme.network.ResultCallback;

public final class SessionResultCallback implements ResultCallback {
    public final int variant;

    public SessionResultCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onSuccess(Object data) {
        // Null data logs nothing at all, not even the tag.
        if (data != null) {
            AppLog.tag("START_SESSION");
            data.toString();
            AppLog.d();
        }
    }

    @Override
    public final void onError(int statusCode, String errorMessage) {
        // A null errorMessage is rejected before anything is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        AppLog.tag("START_SESSION");
        "Error Response = ".concat(errorMessage);
        AppLog.d();
    }
}
