/*
 * Exposes SafetyNet.API as a static constant. The class initializer also constructs zzk and zzy
 * instances that it does not keep.
 */
package app.safetynet;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.safetynet.zzk;
import com.google.android.gms.internal.safetynet.zzy;
import com.google.android.gms.safetynet.SafetyNet;

public abstract class SafetyNetApi {
    public static final Api API;

    static {
        API = SafetyNet.API;
        new zzk();
        new zzy();
    }
}
