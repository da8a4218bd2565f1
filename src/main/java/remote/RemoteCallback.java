/*
 * Parcelable callback that carries an IResultReceiver binder across processes. When written to a
 * parcel, an instance with no binder creates a RemoteStub that routes incoming results to this
 * object's onResult. An instance read back from a parcel instead holds whatever receiver it found.
 * onResult does nothing by default and is meant to be overridden by the receiving side's subclass.
 */
package remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressWarnings({"unused", "unchecked"})
public class RemoteCallback implements Parcelable {

    public IResultReceiver binder;
    
    // A null binder yields null. A same-process binder is used directly. Anything else is wrapped
    // in the library's proxy.
    public RemoteCallback(Parcel in) {
        IBinder remoteBinder = in.readStrongBinder();
        final IResultReceiver resultInterface;
        if (null == remoteBinder) {
            resultInterface = null;
        } else {
            IInterface localInterface = remoteBinder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
            if ((null != localInterface) && (localInterface instanceof IResultReceiver)) {
                resultInterface = (IResultReceiver) localInterface;
            } else {
                resultInterface = IResultReceiver.Stub.asInterface(remoteBinder);
            }
        }
        this.binder = resultInterface;
    }

    // Called by RemoteStub, both for in-process send() and for incoming transaction code 1.
    public void onResult(int resultCode, Bundle resultData) {
    }
    
    @Override
    public final int describeContents() {
        // The parcel carries only a binder and no file descriptors, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The lock makes sure two concurrent writes create only one stub, so both parcels carry
        // the same binder.
        synchronized(this) {
            if (null == binder) {
                // An instance read from a parcel already has a binder, so writing it again passes
                // on the original receiver rather than wrapping this object's onResult.
                binder = new RemoteStub(this);
            }
            out.writeStrongBinder(binder.asBinder());
        }
    }

    public static final Parcelable.Creator<RemoteCallback> CREATOR = new Parcelable.Creator<RemoteCallback>() {
        @Override
        public RemoteCallback createFromParcel(Parcel in) {
            return new RemoteCallback(in);
        }

        @Override
        public RemoteCallback[] newArray(int size) {
            return new RemoteCallback[size];
        }
    };
}
