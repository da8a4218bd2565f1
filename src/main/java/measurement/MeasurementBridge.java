/*
 * Adapts zzee to the v4_2 interface. Each method reads the delegate and forwards its arguments and
 * result unchanged, with no state, checks or threading of its own. Null or failing input is
 * handled, if at all, by zzee.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;

import java.util.List;
import java.util.Map;

import w7.v4_2;

public final class MeasurementBridge implements v4_2 {
    /**
     * Set once in the constructor; every call dereferences it, so it must not be null.
     */
    public final zzee delegate;

    /**
     * Interface and delegate method names do not match, so keep this pairing when editing: a→zzu,
     * b→zzv, c→zzp, d→zzq, e→zzw, f→zzD, g→zzy.
     */
    @Override
    public final void a(String name) {
        zzee service = this.delegate;
        service.zzu(name);
    }

    @Override
    public final void b(String name, String param1, Bundle param2) {
        zzee service = this.delegate;
        service.zzv(name, param1, param2);
    }

    @Override
    public final List c(String name, String param1) {
        zzee service = this.delegate;
        return service.zzp(name, param1);
    }

    @Override
    public final Map d(String name, String param1, boolean flag) {
        zzee service = this.delegate;
        return service.zzq(name, param1, flag);
    }

    @Override
    public final void e(String name) {
        zzee service = this.delegate;
        service.zzw(name);
    }

    @Override
    public final void f(Bundle arg) {
        zzee service = this.delegate;
        service.zzD(arg);
    }

    @Override
    public final void g(String name, String param1, Bundle param2) {
        zzee service = this.delegate;
        service.zzy(name, param1, param2);
    }

    @Override
    public final int zza(String name) {
        zzee service = this.delegate;
        return service.zza(name);
    }

    @Override
    public final long zzb() {
        zzee service = this.delegate;
        return service.zzb();
    }

    /**
     * The string getters shift the same way: zzh→zzl, zzi→zzm, zzj→zzn, zzk→zzo.
     */
    @Override
    public final String zzh() {
        zzee service = this.delegate;
        return service.zzl();
    }

    @Override
    public final String zzi() {
        zzee service = this.delegate;
        return service.zzm();
    }

    @Override
    public final String zzj() {
        zzee service = this.delegate;
        return service.zzn();
    }

    @Override
    public final String zzk() {
        zzee service = this.delegate;
        return service.zzo();
    }

    public MeasurementBridge(zzee delegate) {
        this.delegate = delegate;
    }
}
