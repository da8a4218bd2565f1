/*
 * Parcelable channel identifier that holds a value type plus a string or an encoded value,
 * depending on the type. Equality and hashing look only at the field the type uses. In the parcel
 * the type is stored as a numeric code, obtained by writing the type to a scratch parcel, and a
 * code is decoded by scanning every type for a match.
 */
package auth.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue.ChannelIdValueType;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue.UnsupportedChannelIdValueTypeException;
import auth.parcel.IndexedCreator;
import parcelio.ParcelWriter;

public final class ChannelIdentifier extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ChannelIdentifier> CREATOR = new IndexedCreator(29);
    public final String encodedValue;
    public final ChannelIdValueType valueType;
    public final String stringValue;

    /**
     * The one-string form is always of type STRING and has no encoded value.
     */
    public ChannelIdentifier(String str) {
        this.stringValue = str;
        this.valueType = ChannelIdValueType.STRING;
        this.encodedValue = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelIdentifier)) {
            return false;
        }
        ChannelIdentifier channelIdentifier = (ChannelIdentifier) obj;
        if (!this.valueType.equals(channelIdentifier.valueType)) {
            return false;
        }
        // Ordinal 0 carries no value, so matching types are enough. Ordinal 1 compares stringValue
        // and ordinal 2 compares encodedValue, and the compared field must be non-null on this
        // side.
        int ordinal = this.valueType.ordinal();
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 1) {
            return this.stringValue.equals(channelIdentifier.stringValue);
        }
        if (ordinal == 2) {
            return this.encodedValue.equals(channelIdentifier.encodedValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: for ordinal 1 the result is (type hash + 31) * 31 + stringValue hash, while
        // ordinal 0 returns type hash + 31 alone.
        int hashCode = this.valueType.hashCode() + 31;
        int ordinal = this.valueType.ordinal();
        if (ordinal != 1) {
            return ordinal != 2 ? hashCode : (hashCode * 31) + this.encodedValue.hashCode();
        }
        return (hashCode * 31) + this.stringValue.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i8) {
        // beginObject returns a position that finishObject needs to close the object.
        int W3 = ParcelWriter.beginObject(20293, parcel);
        // Field 2 is written by hand: a header, then the type's raw int code.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(code(this.valueType));
        ParcelWriter.writeString(parcel, 3, this.stringValue, false);
        ParcelWriter.writeString(parcel, 4, this.encodedValue, false);
        ParcelWriter.finishObject(W3, parcel);
    }

    /**
     * An unknown code becomes an IllegalArgumentException, so no instance is built with a missing
     * type.
     */
    public ChannelIdentifier(String str, int i8, String str2) {
        try {
            this.valueType = valueTypeFromCode(i8);
            this.stringValue = str;
            this.encodedValue = str2;
        } catch (UnsupportedChannelIdValueTypeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static ChannelIdValueType valueTypeFromCode(int i8) throws UnsupportedChannelIdValueTypeException {
        // Linear scan; each comparison writes a type to a fresh parcel to get its code.
        for (ChannelIdValueType aVar : ChannelIdValueType.values()) {
            if (i8 == code(aVar)) {
                return aVar;
            }
        }
        throw new UnsupportedChannelIdValueTypeException(i8);
    }

    /**
     * The numeric code of a type, which its parcel form holds.
     */
    public static int code(ChannelIdValueType type) {
        Parcel parcel = Parcel.obtain();
        type.writeToParcel(parcel, 0);
        // Rewinds to the start so that readInt returns the first value the type wrote.
        parcel.setDataPosition(0);
        int code = parcel.readInt();
        // Returns the pooled parcel that obtain handed out.
        parcel.recycle();
        return code;
    }
}
