/*
 * Holds a flat array read as pairs, where each pair's second entry must be a 32- or 64-byte array,
 * checked once in the constructor. equals compares contents deeply, the hash ignores entry order,
 * and the parcel form writes a count followed by each array inside one field.
 */
package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

import java.util.Arrays;

public final class ByteArrayPairs extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ByteArrayPairs> CREATOR = new IndexedCreator(24);
    public final byte[][] byteArrayPairs;

    public ByteArrayPairs(byte[][] byteArrayPairs) {
        super();
        Preconditions.checkArgument(byteArrayPairs != null);
        // entries come in pairs, so the length must be even
        Preconditions.checkArgument(1 == ((byteArrayPairs.length & 1) ^ 1));
        for (int index = 0; index < byteArrayPairs.length; index += 2) {
            // Only the first entry of the first pair may be null; a null first entry at index 2, 4
            // and so on throws.
            Preconditions.checkArgument((index == 0 || byteArrayPairs[index] != null));
            Preconditions.checkArgument((byteArrayPairs[index + 1] != null));
            int length = byteArrayPairs[index + 1].length;
            boolean validLength = false;
            // Only 32 and 64 pass, so a 48-byte second entry throws IllegalArgumentException; an
            // empty outer array skips the loop and is accepted.
            if (length == 32 || length == 64) {
                validLength = true;
            }
            Preconditions.checkArgument(validLength);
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
        int hash = 0;
        for (byte[] entry : this.byteArrayPairs) {
            // XOR makes the result independent of order: swapping two entries gives the same hash,
            // and two identical entries cancel each other out.
            hash = hash ^ Arrays.deepHashCode(new Object[]{entry});
        }
        return hash;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = ParcelWriter.beginObject(20293, parcel);
        byte[][] pairs = this.byteArrayPairs;
        if (pairs != null) {
            int fieldHeader = ParcelWriter.beginObject(1, parcel);
            int count = pairs.length;
            // The count comes first so a reader knows how many byte arrays follow inside this
            // field frame.
            parcel.writeInt(count);
            for (int index = 0; index < count; ++index) {
                parcel.writeByteArray(pairs[index]);
            }
            ParcelWriter.finishObject(fieldHeader, parcel);
        }
        ParcelWriter.finishObject(objectHeader, parcel);
    }
}
