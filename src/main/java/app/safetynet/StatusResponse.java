/*
 * Parcelable pair of an int status code and a success flag, written as SafeParcel fields 2 and 3,
 * each behind a 4-byte header. CREATOR comes from ParcelCreatorFactory selected by 23.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import auth.fido.ParcelCreatorFactory;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

public final class StatusResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusResponse> CREATOR = new ParcelCreatorFactory(23);
    public final int statusCode;
    public final boolean success;

    public StatusResponse(int statusCode, boolean success) {
        this.statusCode = statusCode;
        this.success = success;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        ParcelWriter.writeHeader(parcel, 3, 4);
        // The flag is encoded as the int 1 for true and 0 for false.
        parcel.writeInt(this.success ? 1 : 0);
        ParcelWriter.finishObject(start, parcel);
    }
}
