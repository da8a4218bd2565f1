/*
 * Wraps one non-null string in a parcelable value; equality is by string content, and the parcel
 * form is a single framed string field.
 */
package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

import java.util.Arrays;

public final class StringValue extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<StringValue> CREATOR = new IndexedCreator(23);
    public final String stringValue;

    public StringValue(String stringValue) {
        super();
        // Null is rejected here, which lets equals below call stringValue.equals without a null
        // check.
        if (stringValue == null) {
            throw new NullPointerException("null reference");
        }
        this.stringValue = stringValue;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof StringValue)) {
            return false;
        }
        StringValue other = (StringValue) object;
        return this.stringValue.equals(other.stringValue);
    }

    @Override
    public final int hashCode() {
        // For one element Arrays.hashCode yields 31 plus the string's own hash, so "a" (hash 97)
        // gives 128.
        return Arrays.hashCode(new Object[]{this.stringValue});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 1, stringValue, false);
        ParcelWriter.finishObject(objectHeader, parcel);
    }
}
