package net.ixleza;

import kotlinx.coroutines.CompletableDeferred;

import app.cancel.Call2;
import app.cancel.Callback2;
import app.cancel.Response2;

import app.widgets.NullChecks;

import app.cancel.t_2;

/**
 * Bridges a Callback2 into a CompletableDeferred. The index picks how a response completes it, and
 * both modes handle failure the same way.
 */
public final class DeferredCallback implements Callback2 {
    public final int index;
    public final CompletableDeferred deferred;

    public  DeferredCallback(CompletableDeferred deferred, int index) {
        this.index = index;
        this.deferred = deferred;
    }

    @Override
    public final void onFailure(Call2 call, Throwable t) {
        int index = this.index;
        CompletableDeferred deferred = this.deferred;
        switch (index) {
            case 0:
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(t, "t");
                deferred.completeExceptionally(t);
                return;
            default:
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(t, "t");
                deferred.completeExceptionally(t);
                return;
        }
    }

    @Override
    public final void onResponse(Call2 call, Response2 response) {
        int index = this.index;
        CompletableDeferred deferred = this.deferred;
        // Mode 0 completes with the response body, any other mode with the whole response.
        switch (index) {
            case 0:
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(response, "response");
                // An unsuccessful raw response fails the deferred with t_2 wrapping the response,
                // so callers never receive that body as a value.
                if (response.raw.isSuccessful()) {
                    Object body = response.body;
                    if (body != null) {
                        deferred.complete(body);
                    } else {
                        // A successful response with a null body throws here and leaves the
                        // deferred uncompleted by this call.
                        NullChecks.throwNpe();
                        throw null;
                    }
                } else {
                    deferred.completeExceptionally(new t_2(response));
                }
                return;
            default:
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(response, "response");
                // Any mode other than 0 completes even for unsuccessful responses, so status
                // checks fall to whoever awaits the result.
                deferred.complete(response);
                return;
        }
    }
}
