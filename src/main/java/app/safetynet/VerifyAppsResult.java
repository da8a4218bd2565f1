/*
 * A Play services Result that reports whether app verification is turned on.
 */
package app.safetynet;

import com.google.android.gms.common.api.Result;

public interface VerifyAppsResult extends Result {
    boolean isVerifyAppsEnabled();
}
