/*
 * Parcelable holder for a named payload that may arrive as a DataHolder, a file descriptor or raw
 * bytes, plus a size. writeToParcel emits them as SafeParcel fields 2 to 6, and CREATOR comes from
 * ParcelCreatorFactory selected by 24.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import auth.fido.ParcelCreatorFactory;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

public final class AssetPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AssetPayload> CREATOR = new ParcelCreatorFactory(24);
    public DataHolder dataHolder;
    public ParcelFileDescriptor fileDescriptor;
    public String name;
    public byte[] bytes;
    public long size;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field write sits between beginObject and finishObject, which takes the start
        // position returned here.
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeParcelable(parcel, 3, this.dataHolder, flags, false);
        ParcelWriter.writeParcelable(parcel, 4, this.fileDescriptor, flags, false);
        // The long has no dedicated writer, so a field-5 header declaring 8 bytes is written first
        // and the raw value follows it.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.size);
        ParcelWriter.writeByteArray(parcel, 6, this.bytes, false);
        ParcelWriter.finishObject(start, parcel);
        // The descriptor reference is dropped once written, so a later writeToParcel call no
        // longer has it for field 4.
        this.fileDescriptor = null;
    }
}
