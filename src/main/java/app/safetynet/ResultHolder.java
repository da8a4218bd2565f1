package app.safetynet;

import com.google.android.gms.common.api.s_2;

/**
 * Mutable single slot for a result, null until something assigns it.
 */
public final class ResultHolder {
    public s_2 result;
}
