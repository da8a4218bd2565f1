/*
 * Rebuilds a parcelled value of one of several types, chosen by the kind passed to the
 * constructor. Kind 22 reads a single int and maps it through CoseAlgorithmParam.fromCoseValue.
 * Every other kind walks a SafeParcelReader object header and stores each recognised field in a
 * slot array indexed by field id. Once the reader confirms it stopped exactly at the object's end,
 * the value is built from those slots. newArray uses the same kind to pick the array element type,
 * and any kind missing from both switches falls to the BooleanValue default in each.
 */
package auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier.UnsupportedAlgorithmIdentifierException;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

import auth.fido.ChannelIdentifier;

/**
 * Reads the parcels of this package back: kind 20 LongValue, 21 BrowserSignRequest, 22
 * CoseAlgorithmParam (a bare int), 23 StringValue, 24 ByteArrayPairs, 25 BooleanValue, and 29
 * auth.fido's ChannelIdentifier.
 */
public final class IndexedCreator implements Parcelable.Creator {
    /**
     * Selects both the value type and the field layout, and never changes, so one instance serves
     * exactly one type.
     */
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Kind 22 has no safe-parcel header, only a bare int. An unknown algorithm id comes out as
        // an unchecked IllegalArgumentException instead of the checked exception.
        if (kind == 22) {
            try {
                return CoseAlgorithmParam.fromCoseValue(parcel.readInt());
            } catch (UnsupportedAlgorithmIdentifierException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // Slots are indexed by field id, and the highest stored id is 4, so five slots hold every
        // stored field. A field absent from the parcel leaves its slot null.
        Object[] fields = new Object[5];
        // end is the position just past this object; fields are read until the data position
        // reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (kind == 21 && id == 2) {
                fields[id] = SafeParcelReader.createParcelable(parcel, header, PublicKeyCredentialRequestOptions.CREATOR);
            } else if (kind == 21 && id == 3) {
                fields[id] = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
            } else if (kind == 21 && id == 4) {
                fields[id] = SafeParcelReader.createByteArray(parcel, header);
            } else if (kind == 29 && id == 2) {
                fields[2] = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 29 && (id == 3 || id == 4)) {
                fields[id] = SafeParcelReader.createString(parcel, header);
            } else if (id != 1 || kind == 21) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else if (kind == 20) {
                fields[1] = SafeParcelReader.readLong(parcel, header);
            } else if (kind == 23) {
                fields[1] = SafeParcelReader.createString(parcel, header);
            } else if (kind == 24) {
                fields[1] = SafeParcelReader.createByteArrayArray(parcel, header);
            } else {
                fields[1] = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // Throws if reading stopped anywhere but end, for example when a field's length disagrees
        // with its header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            // A missing field 1 becomes 0 instead of a null-unboxing error; an object with no
            // fields gives LongValue(0).
            case 20: return new LongValue(fields[1] == null ? 0 : (Long) fields[1]);
            case 21: return new BrowserSignRequest((PublicKeyCredentialRequestOptions) fields[2], (Uri) fields[3], (byte[]) fields[4]);
            case 23: return new StringValue((String) fields[1]);
            case 24: return new ByteArrayPairs((byte[][]) fields[1]);
            // Field 3 is the first constructor argument and field 4 the last; an absent field 2
            // becomes 0.
            case 29: return new ChannelIdentifier((String) fields[3], fields[2] == null ? 0 : (Integer) fields[2], (String) fields[4]);
            // Boolean.TRUE.equals turns an absent field into false.
            default: return new BooleanValue(Boolean.TRUE.equals(fields[1]));
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must give the same type per kind as createFromParcel, including kind 22, which has no
        // header.
        switch (kind) {
            case 20: return new LongValue[size];
            case 21: return new BrowserSignRequest[size];
            case 22: return new CoseAlgorithmParam[size];
            case 23: return new StringValue[size];
            case 24: return new ByteArrayPairs[size];
            case 29: return new ChannelIdentifier[size];
            default: return new BooleanValue[size];
        }
    }
}
