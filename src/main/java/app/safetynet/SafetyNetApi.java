package app.safetynet;

import com.google.android.gms.internal.safetynet.zzk;
import com.google.android.gms.internal.safetynet.zzy;

import auth.account.CarDetailBinding;

/**
 * Holds the SafetyNet.API handle, built once in the static block before any caller can read it.
 */
public abstract class SafetyNetApi {
    public static final com.google.android.gms.common.api.i_2 API;

    static {
        com.google.android.gms.common.api.h_2 clientKey = new com.google.android.gms.common.api.h_2();
        CarDetailBinding clientBuilder = new CarDetailBinding(6);
        API = new com.google.android.gms.common.api.i_2("SafetyNet.API", clientBuilder, clientKey);
        new zzk();
        new zzy();
    }
}
