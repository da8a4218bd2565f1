/*
 * Holds a browser-originated sign request made of request options, the calling origin and an
 * optional client data hash, all checked when built and written to a parcel as three fields.
 * equals and hashCode compare only the options and the origin.
 */
package auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import parcelio.ParcelWriter;

import java.util.Arrays;

public final class BrowserSignRequest extends AuthenticatorRequest
{
    public static final Parcelable.Creator<BrowserSignRequest> CREATOR = new IndexedCreator(21);
    public final PublicKeyCredentialRequestOptions credential;
    public final Uri origin;
    public final byte[] clientDataHash;

    public BrowserSignRequest(PublicKeyCredentialRequestOptions credential, Uri origin, byte[] clientDataHash) {
        if (credential == null) {
            throw new NullPointerException("null reference");
        }
        this.credential = credential;
        Preconditions.checkNotNull(origin);
        // A relative URI has no scheme and fails here, and a URI with a scheme but no authority
        // part fails the next check.
        Preconditions.checkArgument(origin.getScheme() != null, "origin scheme must be non-empty");
        Preconditions.checkArgument(origin.getAuthority() != null, "origin authority must be non-empty");
        this.origin = origin;
        // The hash is optional: null passes and a 32-byte array passes, but a 31- or 33-byte array
        // throws IllegalArgumentException.
        Preconditions.checkArgument(clientDataHash == null || clientDataHash.length == 32, "clientDataHash must be 32 bytes long");
        this.clientDataHash = clientDataHash;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BrowserSignRequest)) {
            return false;
        }
        BrowserSignRequest other = (BrowserSignRequest) object;
        PublicKeyCredentialRequestOptions otherCredential = other.credential;
        // clientDataHash plays no part here, so two requests differing only in it are equal, which
        // matches the fields hashCode uses below.
        return Objects.equal(this.credential, otherCredential) && Objects.equal(origin, other.origin);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{credential, origin});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObject(20293, dest);
        // Fields are numbered 2, 3 and 4, each written between beginObject and finishObject so the
        // frame encloses them.
        ParcelWriter.writeParcelable(dest, 2, credential, flags, false);
        ParcelWriter.writeParcelable(dest, 3, origin, flags, false);
        ParcelWriter.writeByteArray(dest, 4, clientDataHash, false);
        ParcelWriter.finishObject(start, dest);
    }
}
