/*
 * Wraps one long in a parcelable value whose equals and hashCode follow only that long, written to
 * a parcel as a single framed 8-byte field.
 */
package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

import java.util.Arrays;

public final class LongValue extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<LongValue> CREATOR = new IndexedCreator(20);
    public final long longValue;

    public LongValue(long longValue) {
        Long value = longValue;
        Preconditions.checkNotNull(value);
        this.longValue = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof LongValue)) {
            return false;
        }
        LongValue other = (LongValue) object;
        return this.longValue == other.longValue;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of the one boxed Long gives 31 plus Long.hashCode(longValue), so 0
        // hashes to 31.
        return Arrays.hashCode(new Object[]{Long.valueOf(longValue)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 8);
        // The long is written between the field header and finishObject so the enclosing frame
        // covers it.
        parcel.writeLong(longValue);
        ParcelWriter.finishObject(objectHeader, parcel);
    }
}
