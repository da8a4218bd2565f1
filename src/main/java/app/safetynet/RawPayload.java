/*
 * Parcelable triple of a name, a byte array and an int version, written as SafeParcel fields 2, 3
 * and 4; CREATOR comes from ParcelCreatorFactory selected by 20.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import auth.fido.ParcelCreatorFactory;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

public final class RawPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RawPayload> CREATOR = new ParcelCreatorFactory(20);
    public final byte[] data;
    public final String name;
    public final int version;

    public RawPayload(String name, byte[] data, int version) {
        this.name = name;
        // The array reference is kept rather than copied, so later changes by the caller show up
        // in what gets written.
        this.data = data;
        this.version = version;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeByteArray(parcel, 3, this.data, false);
        // The int has no helper writer, so a 4-byte header for field 4 is written first and the
        // value follows.
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.version);
        ParcelWriter.finishObject(start, parcel);
    }
}
