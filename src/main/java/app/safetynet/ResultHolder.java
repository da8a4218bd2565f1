/*
 * Mutable box with a single public Result slot, which stays null until something assigns it.
 */
package app.safetynet;

import com.google.android.gms.common.api.Result;

public final class ResultHolder {
    public Result result;
}
