/*
 * Binder that delivers IResultReceiver results to the owning RemoteCallback's onResult. In-process
 * callers reach it through send(), which calls onResult directly. Cross-process callers arrive
 * through onTransact, where dispatchTransaction decodes transaction code 1 into the same call.
 */
package remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

@SuppressWarnings("UnusedReturnValue")
public final class RemoteStub extends Binder implements IResultReceiver {
    public final RemoteCallback callback;

    public RemoteStub(RemoteCallback callback) {
        this.callback = callback;
        // Attaching the interface is what lets RemoteCallback's queryLocalInterface find this
        // object and use it without a proxy.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void send(int resultCode, Bundle resultData) {
        // Runs onResult synchronously on the caller's thread without any parceling.
        this.callback.onResult(resultCode, resultData);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, data, reply, flags);
    }

    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user-range codes carry the descriptor token to check. INTERFACE_TRANSACTION lies
        // outside that range and is answered without a check.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
        }
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // onResult(int, Bundle)
            case 1: {
                int resultCode = data.readInt();
                // An int flag comes before the bundle: 0 means null, and any other value means a
                // Bundle follows in the parcel.
                Bundle resultData = (0 != data.readInt()) ? (android.os.Bundle.CREATOR.createFromParcel(data)) : null;
                this.callback.onResult(resultCode, resultData);
                return true;
            }
            default: {
                // Any code not handled here gets Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
