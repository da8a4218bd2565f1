package auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

import java.util.Arrays;

/**
 * Request carrying a credential, the calling origin and an optional client data hash. It is
 * written with field ids 2, 3 and 4.
 */
public final class BrowserSignRequest extends AuthenticatorRequest
{
    public static final Parcelable.Creator<BrowserSignRequest> CREATOR = new IndexedCreator(21);
    public final RpEntity credential;
    public final Uri origin;
    public final byte[] clientDataHash;

    public BrowserSignRequest(RpEntity credential, Uri origin, byte[] clientDataHash) {
        if (credential == null) {
            throw new NullPointerException("null reference");
        }
        this.credential = credential;
        androidx.lifecycle.w0_2.j(origin);
        // The conditions below ask for an origin with both a scheme and an authority.
        // clientDataHash may be null; otherwise it must be exactly 32 bytes.
        androidx.lifecycle.w0_2.b("origin scheme must be non-empty", origin.getScheme() != null);
        androidx.lifecycle.w0_2.b("origin authority must be non-empty", origin.getAuthority() != null);
        this.origin = origin;
        androidx.lifecycle.w0_2.b("clientDataHash must be 32 bytes long", clientDataHash == null || clientDataHash.length == 32);
        this.clientDataHash = clientDataHash;
    }

    /**
     * Two requests that differ only in clientDataHash compare equal. hashCode uses the same two
     * fields, so it stays consistent with equals.
     */
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BrowserSignRequest)) {
            return false;
        }
        BrowserSignRequest other = (BrowserSignRequest) object;
        RpEntity otherCredential = other.credential;
        return ParcelWriter.equal(this.credential, otherCredential) && ParcelWriter.equal(origin, other.origin);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{credential, origin});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeParcelable(dest, 2, credential, flags, false);
        ParcelWriter.writeParcelable(dest, 3, origin, flags, false);
        ParcelWriter.writeByteArray(dest, 4, clientDataHash, false);
        ParcelWriter.finishObjectHeader(start, dest);
    }
}
