package auth.account;

import android.os.IBinder;

import com.google.android.gms.internal.auth.zza;

public final class AccountServiceProxy extends zza implements WorkAccountService {
    /**
     * Binder and string go to zza unchanged; this class keeps no state.
     */
    public AccountServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
