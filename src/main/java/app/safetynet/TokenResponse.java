/*
 * Parcelable wrapper around one token string, written as SafeParcel field 2 between beginObject
 * and finishObject; CREATOR comes from ParcelCreatorFactory selected by 19.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import auth.fido.ParcelCreatorFactory;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

public final class TokenResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TokenResponse> CREATOR = new ParcelCreatorFactory(19);
    public final String token;

    /**
     * The token is stored as given, null included, with no checks.
     */
    public TokenResponse(String token) {
        this.token = token;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.token, false);
        ParcelWriter.finishObject(start, parcel);
    }
}
