/*
 * Wraps one boolean in a parcelable value: equals and hashCode follow only that boolean, and
 * writeToParcel frames it as a single field holding 1 or 0.
 */
package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

import java.util.Arrays;

public final class BooleanValue extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<BooleanValue> CREATOR = new IndexedCreator(25);
    public final boolean booleanValue;

    public BooleanValue(boolean booleanValue) {
        Boolean value = booleanValue;
        Preconditions.checkNotNull(value);
        this.booleanValue = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BooleanValue)) {
            return false;
        }
        BooleanValue other = (BooleanValue) object;
        // Equality needs the same class and the same flag, so any other type, including null,
        // gives false.
        return this.booleanValue == other.booleanValue;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(booleanValue)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = ParcelWriter.beginObject(20293, parcel);
        // The last argument is 4 here and 8 in LongValue, matching the width of the value written
        // next.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(booleanValue ? 1 : 0);
        ParcelWriter.finishObject(objectHeader, parcel);
    }
}
