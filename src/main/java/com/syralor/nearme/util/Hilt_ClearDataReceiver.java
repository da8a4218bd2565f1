/*
 * Receiver base that injects its dependencies when the first broadcast arrives. A subclass that
 * overrides onReceive has to call super.onReceive before touching injected fields, or they stay
 * unset.
 */
package com.syralor.nearme.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ClearDataReceiver extends BroadcastReceiver {
  /**
   * The flag is volatile so the unlocked check in inject() sees a completed injection from another
   * thread.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  public void inject(Context context) {
    // Double-checked: only the first caller enters the lock and injects, and later broadcasts skip
    // straight past.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          Application application = Contexts.getApplication(context.getApplicationContext());
          // An application not built with Hilt fails with IllegalArgumentException naming its
          // class.
          if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalArgumentException(String.format(
                "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s",
                application.getClass()));
          }
          ((ClearDataReceiver_GeneratedInjector) ((GeneratedComponentManager<?>) application).generatedComponent())
              .injectClearDataReceiver(((ClearDataReceiver) this));
          // The flag is set only after injection succeeds, so if an exception is thrown it stays
          // false and the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
