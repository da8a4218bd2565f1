/*
 * Parcelable record of a version code, a protocol version, key handle bytes and a transport
 * string. The constructor parses the protocol from its string form. Equality compares the key
 * handle contents, the protocol and the transport, and the parcel writes the fields as ids 1 to 4,
 * turning the protocol back into a string.
 */
package auth.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion.UnsupportedProtocolException;
import parcelio.ParcelWriter;

import java.util.Arrays;

public final class CredentialDescriptor extends AbstractSafeParcelable {
    public final int versionCode;
    public final ProtocolVersion protocolVersion;
    public final byte[] keyHandle;
    public final String transport;
    public static final Parcelable.Creator<CredentialDescriptor> CREATOR = new ParcelCreatorFactory(2);

    public CredentialDescriptor(int i8, String str, byte[] bArr, String str2) {
        this.versionCode = i8;
        try {
            // An unknown protocol string becomes an IllegalArgumentException, so no instance holds
            // an unparsed version.
            this.protocolVersion = ProtocolVersion.fromString(str);
            this.keyHandle = bArr;
            this.transport = str2;
        } catch (UnsupportedProtocolException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CredentialDescriptor) {
            CredentialDescriptor credentialDescriptor = (CredentialDescriptor) obj;
            // versionCode plays no part in equality, and the key handles compare by content, so
            // two null arrays match.
            if (Arrays.equals(this.keyHandle, credentialDescriptor.keyHandle) && this.protocolVersion == credentialDescriptor.protocolVersion) {
                String str = this.transport;
                String str2 = credentialDescriptor.transport;
                // A null transport matches only another null transport.
                if (str == null) {
                    if (str2 != null) {
                        return false;
                    }
                } else if (!str.equals(str2)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: with handle hash h, protocol hash p and a null transport, the result is ((h +
        // 31) * 31 + p) * 31.
        int hashCode = ((Arrays.hashCode(this.keyHandle) + 31) * 31) + this.protocolVersion.hashCode();
        String str = this.transport;
        return (hashCode * 31) + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i8) {
        int W3 = ParcelWriter.beginObject(20293, parcel);
        // versionCode is written raw after a hand-made header for field 1.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeString(parcel, 2, this.protocolVersion.toString(), false);
        ParcelWriter.writeByteArray(parcel, 3, this.keyHandle, false);
        ParcelWriter.writeString(parcel, 4, this.transport, false);
        ParcelWriter.finishObject(W3, parcel);
    }
}
