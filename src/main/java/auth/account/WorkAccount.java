package auth.account;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzal;

public abstract class WorkAccount {
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        WorkAccountClientBuilder clientBuilder = new WorkAccountClientBuilder(0);
        // Built once at class load; every caller shares this single API instance.
        API = new Api("WorkAccount.API", clientBuilder, clientKey);
        new zzal();
    }
}
