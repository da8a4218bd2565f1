/*
 * Parcelable wrapper around one nonce string, written as SafeParcel field 2; CREATOR comes from
 * ParcelCreatorFactory selected by 22.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import auth.fido.ParcelCreatorFactory;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

public final class NonceResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NonceResponse> CREATOR = new ParcelCreatorFactory(22);
    public final String nonce;

    /**
     * The nonce is stored as given, null included, with no checks.
     */
    public NonceResponse(String nonce) {
        this.nonce = nonce;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.nonce, false);
        ParcelWriter.finishObject(start, parcel);
    }
}
