/*
 * A Play services Result that also exposes the attestation response as a JWS string.
 */
package app.safetynet;

import com.google.android.gms.common.api.Result;

public interface AttestationResult extends Result {
    String getJwsResult();
}
