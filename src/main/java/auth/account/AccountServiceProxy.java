/*
 * Implements zze over an IBinder. Each method obtains a parcel from zza, writes its arguments in a
 * fixed order, and passes the parcel to zzc with its own number: 1, 2 or 3.
 */
package auth.account;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.account.zzb;
import com.google.android.gms.auth.account.zze;
import com.google.android.gms.internal.auth.zza;
import com.google.android.gms.internal.auth.zzc;

public final class AccountServiceProxy extends zza implements zze {
    public AccountServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void zzd(zzb callback, String accountType) throws RemoteException {
        // The callback is written before the account type, and the receiving side must read them
        // in this order.
        Parcel data = zza();
        zzc.zze(data, callback);
        data.writeString(accountType);
        zzc(2, data);
    }

    @Override
    public final void zze(zzb callback, Account account) throws RemoteException {
        Parcel data = zza();
        // The callback comes first, then the account.
        zzc.zze(data, callback);
        zzc.zzd(data, account);
        zzc(3, data);
    }

    @Override
    public final void zzf(boolean enabled) throws RemoteException {
        Parcel data = zza();
        zzc.zzc(data, enabled);
        zzc(1, data);
    }
}
