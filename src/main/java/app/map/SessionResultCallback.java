package app.map;

import com.google.android.gms.common.api.internal.o_2;
import com.syralor.nearme.network.ResultCallback;

public final class SessionResultCallback implements ResultCallback {
    public final int variant;

    public SessionResultCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onSuccess(Object data) {
        // A null result is ignored. Only non-null data reaches the START_SESSION call.
        if (data != null) {
            zg.a.b("START_SESSION");
            data.toString();
            o_2.p(new Object[0]);
        }
    }

    @Override
    public final void onError(int statusCode, String errorMessage) {
        vc.a.s(errorMessage, "errorMessage");
        // Errors always reach the START_SESSION call, unlike a null success.
        zg.a.b("START_SESSION");
        "Error Response = ".concat(errorMessage);
        o_2.p(new Object[0]);
    }
}
