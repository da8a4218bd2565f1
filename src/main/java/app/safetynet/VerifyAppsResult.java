package app.safetynet;

import com.google.android.gms.common.api.s_2;

/**
 * Result type that adds one boolean flag, isVerifyAppsEnabled.
 */
public interface VerifyAppsResult extends s_2 {
    boolean isVerifyAppsEnabled();
}
