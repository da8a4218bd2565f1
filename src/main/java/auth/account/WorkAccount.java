/*
 * Exposes the Play services WorkAccount API as a static field and creates a zzal when the class
 * loads.
 */
package auth.account;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzal;

public abstract class WorkAccount {
    public static final Api API;

    static {
        API = com.google.android.gms.auth.account.WorkAccount.API;
        new zzal();
    }
}
