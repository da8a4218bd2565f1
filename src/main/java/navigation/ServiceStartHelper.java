/*
 * Holds a SystemForegroundService and stops it when stop() is called, after a Kotlin not-null
 * check that throws if the owner is null.
 */
package navigation;

import androidx.work.impl.foreground.SystemForegroundService;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceStartHelper {
    public final SystemForegroundService owner;

    public ServiceStartHelper(SystemForegroundService owner) {
        this.owner = owner;
    }

    public final void stop() {
        SystemForegroundService owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.stop();
    }
}
