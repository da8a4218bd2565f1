package auth.account;

import com.google.android.gms.auth.account.zze;
import com.google.android.gms.internal.auth.zzb;

public abstract class AccountServiceStub extends zzb implements zze {
    public static final int VERSION = 0;

    /**
     * Passes null to zzb; subclasses must implement zze (the work-account service) themselves.
     */
    protected AccountServiceStub() {
        super(null);
    }
}
