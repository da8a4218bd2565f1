/*
 * Parcelable sign request that pairs a required registered key with an optional challenge and app
 * id. Equality and hashing cover all three fields. toString renders a JSON object built from the
 * key's handle, version and transports plus the challenge and app id, and the parcel nests the key
 * as field 2.
 */
package auth.fido;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import parcelio.ParcelWriter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignRequest> CREATOR = new ParcelCreatorFactory(4);
    public final String appId;
    public final String challenge;
    public final KeyHandleDescriptor registeredKey;

    public SignRequest(KeyHandleDescriptor keyHandleDescriptor, String str, String str2) {
        // A null key is rejected up front because equals, hashCode and toString all dereference
        // it.
        if (keyHandleDescriptor == null) {
            throw new NullPointerException("null reference");
        }
        this.registeredKey = keyHandleDescriptor;
        this.challenge = str;
        this.appId = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignRequest)) {
            return false;
        }
        SignRequest signRequest = (SignRequest) obj;
        String str = this.challenge;
        if (str == null) {
            if (signRequest.challenge != null) {
                return false;
            }
        } else if (!str.equals(signRequest.challenge)) {
            return false;
        }
        // Uses KeyHandleDescriptor equality, which ignores that key's version and the order of its
        // transports.
        if (!this.registeredKey.equals(signRequest.registeredKey)) {
            return false;
        }
        String str2 = this.appId;
        if (str2 == null) {
            if (signRequest.appId != null) {
                return false;
            }
        } else if (!str2.equals(signRequest.appId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.challenge;
        int i8 = 0;
        // Example: a null challenge and a null appId give (31 * 31 + key hash) * 31.
        int hashCode = (str == null ? 0 : str.hashCode()) + 31;
        return (((hashCode * 31) + this.registeredKey.hashCode()) * 31) + (this.appId != null ? this.appId.hashCode() : i8);
    }

    @Override
    public final String toString() {
        KeyHandleDescriptor keyHandleDescriptor = this.registeredKey;
        try {
            JSONObject jSONObject = new JSONObject();
            // Flag 11 combines Base64 URL_SAFE, NO_WRAP and NO_PADDING, giving unpadded web-safe
            // text on one line.
            jSONObject.put("keyHandle", Base64.encodeToString(keyHandleDescriptor.keyHandle, 11));
            ProtocolVersion protocolVersion = keyHandleDescriptor.type;
            // An UNKNOWN version is left out of the JSON.
            if (protocolVersion != ProtocolVersion.UNKNOWN) {
                jSONObject.put("version", protocolVersion.toString());
            }
            List list = keyHandleDescriptor.transports;
            if (list != null) {
                // Transports go in as the list's toString text, not as a JSON array.
                jSONObject.put("transports", list.toString());
            }
            String str = this.challenge;
            if (str != null) {
                jSONObject.put("challenge", str);
            }
            String str2 = this.appId;
            if (str2 != null) {
                jSONObject.put("appId", str2);
            }
            return jSONObject.toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i8) {
        int W3 = ParcelWriter.beginObject(20293, parcel);
        // The key is written as a nested parcelable and receives the caller's flags.
        ParcelWriter.writeParcelable(parcel, 2, this.registeredKey, i8, false);
        ParcelWriter.writeString(parcel, 3, this.challenge, false);
        ParcelWriter.writeString(parcel, 4, this.appId, false);
        ParcelWriter.finishObject(W3, parcel);
    }
}
