package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelableBase;
import util.ParcelWriter;

import java.util.Arrays;

public final class BooleanValue extends SafeParcelableBase
{
    public static final Parcelable.Creator<BooleanValue> CREATOR = new com.google.android.gms.common.internal.q0_2(21);
    public final boolean booleanValue;

    public BooleanValue(boolean booleanValue) {
        // Boxing a primitive never yields null, so the value passed below is always non-null.
        Boolean value = booleanValue;
        androidx.lifecycle.w0_2.j(value);
        this.booleanValue = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BooleanValue)) {
            return false;
        }
        BooleanValue other = (BooleanValue) object;
        return this.booleanValue == other.booleanValue;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(booleanValue)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = ParcelWriter.beginObjectHeader(20293, parcel);
        // A boolean has no fixed-width Parcel form, so it goes out as a 4-byte int: 1 for true, 0
        // for false.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(booleanValue ? 1 : 0);
        ParcelWriter.finishObjectHeader(objectHeader, parcel);
    }
}
