package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelableBase;
import util.ParcelWriter;

import java.util.Arrays;

public final class ByteArrayPairs extends SafeParcelableBase
{
    public static final Parcelable.Creator<ByteArrayPairs> CREATOR = new com.google.android.gms.common.internal.q0_2(24);
    public final byte[][] byteArrayPairs;

    public ByteArrayPairs(byte[][] byteArrayPairs) {
        super();
        androidx.lifecycle.w0_2.c(byteArrayPairs != null);
        // entries come in pairs, so the length must be even
        androidx.lifecycle.w0_2.c(1 == ((byteArrayPairs.length & 1) ^ 1));
        for (int index = 0; index < byteArrayPairs.length; index += 2) {
            // Only the very first key slot may be null. Every value slot must be non-null and
            // exactly 32 or 64 bytes long.
            androidx.lifecycle.w0_2.c((index == 0 || byteArrayPairs[index] != null));
            androidx.lifecycle.w0_2.c((byteArrayPairs[index + 1] != null));
            int length = byteArrayPairs[index + 1].length;
            boolean validLength = false;
            if (length == 32 || length == 64) {
                validLength = true;
            }
            androidx.lifecycle.w0_2.c(validLength);
        }
        this.byteArrayPairs = byteArrayPairs;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ByteArrayPairs)) {
            return false;
        }
        ByteArrayPairs other = (ByteArrayPairs)object;
        return Arrays.deepEquals(this.byteArrayPairs, other.byteArrayPairs);
    }

    @Override
    public final int hashCode() {
        // XOR ignores entry order and cancels identical entries. Equal arrays still hash equally,
        // which is all equals needs. An empty array hashes to 0.
        int hash = 0;
        for (byte[] entry : this.byteArrayPairs) {
            hash = hash ^ Arrays.deepHashCode(new Object[]{entry});
        }
        return hash;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = ParcelWriter.beginObjectHeader(20293, parcel);
        byte[][] pairs = this.byteArrayPairs;
        if (pairs != null) {
            // Nested header for field 1, holding the entry count followed by each byte array in
            // order.
            int fieldHeader = ParcelWriter.beginObjectHeader(1, parcel);
            int count = pairs.length;
            parcel.writeInt(count);
            for (int index = 0; index < count; ++index) {
                parcel.writeByteArray(pairs[index]);
            }
            ParcelWriter.finishObjectHeader(fieldHeader, parcel);
        }
        ParcelWriter.finishObjectHeader(objectHeader, parcel);
    }
}
