/*
 * Wraps Context.bindService and unbindService so a binding made through bindInternal is recorded
 * in a concurrent map keyed by its ServiceConnection, and unbindService later unbinds the recorded
 * object and drops the entry. getInstance hands out one shared instance. bindService passes the
 * context's class name, used only in the duplicate-binding warning, and no executor. Exceptions
 * from unbinding are swallowed, while a bind that returns false or throws removes the entry it
 * added.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzs;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Keeps each tracked ServiceConnection so unbinding can use the same object that was bound.
 * Connections that are zzs instances are never tracked.
 */
public final class ConnectionTracker {
    public static final Object lock = new Object();
    public static volatile ConnectionTracker instance;
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock keeps two racing callers from each
     * creating one.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        return bindInternal(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        if (!(serviceConnection instanceof zzs)) {
            ConcurrentHashMap concurrentHashMap = this.connections;
            if (concurrentHashMap.containsKey(serviceConnection)) {
                try {
                    // The stored object is the one that was bound, and it can differ from the
                    // argument when the two are equal but not the same object.
                    ServiceConnection tracked = (ServiceConnection) concurrentHashMap.get(serviceConnection);
                    try {
                        context.unbindService(tracked);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                    }
                } finally {
                    // Removal sits in finally so the entry is dropped even if unbinding throws
                    // something not caught above.
                    concurrentHashMap.remove(serviceConnection);
                }
                return;
            }
        }
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }

    public final boolean bindInternal(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        boolean bindService;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            // result is not used
            "com.google.android.gms".equals(packageName);
            try {
                // Binding is refused with false when the target package's application flags carry
                // the bit the warning calls STOPPED; a package that cannot be found skips this
                // check and binding goes ahead.
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (!(serviceConnection instanceof zzs)) {
            // putIfAbsent returns the object already stored; the warning fires only when that is a
            // different object equal to this one, so binding the very same object twice is not
            // reported.
            ServiceConnection existing = (ServiceConnection) this.connections.putIfAbsent(serviceConnection, serviceConnection);
            if (existing != null && serviceConnection != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
            }
            if (executor == null) {
                executor = null;
            }
            try {
                // The executor overload of bindService exists only from API 29, so older devices
                // and calls with a null executor use the plain overload.
                if (Build.VERSION.SDK_INT < 29 || executor == null) {
                    bindService = context.bindService(intent, serviceConnection, flags);
                } else {
                    bindService = context.bindService(intent, flags, executor, serviceConnection);
                }
                if (!bindService) {
                    // A failed bind leaves no entry, so a later unbindService for it takes the
                    // untracked path.
                    this.connections.remove(serviceConnection, serviceConnection);
                    return false;
                }
            } catch (Throwable t) {
                this.connections.remove(serviceConnection, serviceConnection);
                throw t;
            }
        } else {
            if (executor == null) {
                executor = null;
            }
            // zzs connections choose the overload the same way but are never put in the map.
            bindService = Build.VERSION.SDK_INT >= 29 && executor != null ? context.bindService(intent, flags, executor, serviceConnection) : context.bindService(intent, serviceConnection, flags);
        }
        return bindService;
    }
}
