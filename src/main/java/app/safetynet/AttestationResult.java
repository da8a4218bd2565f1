package app.safetynet;

import com.google.android.gms.common.api.s_2;

/**
 * Result type that also exposes its payload as a string through getJwsResult.
 */
public interface AttestationResult extends s_2 {
    String getJwsResult();
}
