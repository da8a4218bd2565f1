package auth.account;

import com.google.android.gms.internal.auth.zzb;

public abstract class AccountServiceStub extends zzb implements WorkAccountService {
    public static final int VERSION = 0;

    /**
     * Passes null to zzb; subclasses must implement WorkAccountService themselves.
     */
    protected AccountServiceStub() {
        super(null);
    }
}
