package remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({"unused", "unchecked"})
public class RemoteCallback implements Parcelable {

    public RemoteInterface binder;
    
    // A null binder yields null. A same-process binder is used directly. Anything else is wrapped
    // in a RemoteProxy.
    public RemoteCallback(Parcel in) {
        IBinder remoteBinder = in.readStrongBinder();
        final RemoteInterface resultInterface;
        if (null == remoteBinder) {
            resultInterface = null;
        } else {
            IInterface localInterface = remoteBinder.queryLocalInterface(RemoteInterface.DESCRIPTOR);
            if ((null != localInterface) && (localInterface instanceof RemoteInterface)) {
                resultInterface = (RemoteInterface) localInterface;
            } else {
                RemoteProxy proxy = new RemoteProxy();
                proxy.binder = remoteBinder;
                resultInterface = proxy;
            }
        }
        this.binder = resultInterface;
    }

    // Does nothing by default. Subclasses override it to receive results.
    public void onResult(int resultCode, Bundle resultData) {
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The lock ensures that concurrent writes create at most one stub, so every parcel carries
        // the same binder.
        synchronized(this) {
            if (null == binder) {
                // A stub is created only when no binder exists yet. A callback read from a Parcel
                // with a non-null binder forwards that binder unchanged.
                binder = new RemoteStub(this);
            }
            out.writeStrongBinder(binder.asBinder());
        }
    }

    public static final Parcelable.Creator<RemoteCallback> CREATOR = new android.support.v4.media.a(9);
}
