package net.ixleza;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Bridges a Callback into a CompletableDeferred. The index picks how a response completes it, and
 * both modes handle failure the same way.
 */
public final class DeferredCallback implements Callback {
    public final int index;
    public final CompletableDeferred deferred;

    public  DeferredCallback(CompletableDeferred deferred, int index) {
        this.index = index;
        this.deferred = deferred;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        int index = this.index;
        CompletableDeferred deferred = this.deferred;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                deferred.completeExceptionally(t);
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                deferred.completeExceptionally(t);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int index = this.index;
        CompletableDeferred deferred = this.deferred;
        // Mode 0 completes with the response body, any other mode with the whole response.
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // An unsuccessful raw response fails the deferred with HttpException wrapping the response,
                // so callers never receive that body as a value.
                if (response.raw().isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        deferred.complete(body);
                    } else {
                        // A successful response with a null body fails the deferred with a
                        // NullPointerException.
                        deferred.completeExceptionally(new NullPointerException("Response body was null"));
                    }
                } else {
                    deferred.completeExceptionally(new HttpException(response));
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Any mode other than 0 completes even for unsuccessful responses, so status
                // checks fall to whoever awaits the result.
                deferred.complete(response);
                return;
        }
    }
}
