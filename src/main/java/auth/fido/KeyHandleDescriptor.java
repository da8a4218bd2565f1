/*
 * Parcelable description of a registered key: version, key handle bytes, protocol type and
 * transport list. Equality and hashing ignore the version and treat the transports as a set, so
 * order and duplicates do not matter. toString prints the handle in Base64, and the parcel writes
 * the fields as ids 1 to 4.
 */
package auth.fido;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion.UnsupportedProtocolException;
import parcelio.ParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class KeyHandleDescriptor extends AbstractSafeParcelable {
    public static final Parcelable.Creator<KeyHandleDescriptor> CREATOR = new ParcelCreatorFactory(0);
    public final byte[] keyHandle;
    public final ProtocolVersion type;
    public final List transports;
    public final int version;

    public KeyHandleDescriptor(int i8, byte[] bArr, String str, ArrayList arrayList) {
        this.version = i8;
        this.keyHandle = bArr;
        try {
            // An unknown protocol string becomes an IllegalArgumentException; version and
            // keyHandle are already assigned by then.
            this.type = ProtocolVersion.fromString(str);
            this.transports = arrayList;
        } catch (UnsupportedProtocolException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyHandleDescriptor)) {
            return false;
        }
        KeyHandleDescriptor keyHandleDescriptor = (KeyHandleDescriptor) obj;
        if (Arrays.equals(this.keyHandle, keyHandleDescriptor.keyHandle) && this.type.equals(keyHandleDescriptor.type)) {
            List list = this.transports;
            List list2 = keyHandleDescriptor.transports;
            // Two null lists match, and a null list never matches a non-null one. Otherwise each
            // list must contain all of the other, so [a, b] equals [b, a, a].
            if (list == null && list2 == null) {
                return true;
            }
            if (list != null && list2 != null && list.containsAll(list2) && list2.containsAll(list)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The HashSet drops order and duplicates to stay consistent with equals, so [a, b] and [b,
        // a, a] hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(Arrays.hashCode(this.keyHandle)), this.type, this.transports == null ? null : new HashSet(this.transports)});
    }

    @Override
    public final String toString() {
        String str;
        Object[] objArr = new Object[3];
        byte[] bArr = this.keyHandle;
        String str2;
        if (bArr == null) {
            str = null;
        } else {
            // Flag 0 is Base64.DEFAULT, which wraps long output and ends with a line break.
            str = Base64.encodeToString(bArr, 0);
        }
        objArr[0] = str;
        objArr[1] = this.type;
        List list = this.transports;
        if (list == null) {
            str2 = "null";
        } else {
            str2 = list.toString();
        }
        objArr[2] = str2;
        return String.format("{keyHandle: %s, version: %s, transports: %s}", objArr);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i8) {
        int W3 = ParcelWriter.beginObject(20293, parcel);
        // version is written raw after a hand-made header for field 1.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeByteArray(parcel, 2, this.keyHandle, false);
        ParcelWriter.writeString(parcel, 3, this.type.toString(), false);
        ParcelWriter.writeStringList(parcel, 4, this.transports, false);
        ParcelWriter.finishObject(W3, parcel);
    }
}
