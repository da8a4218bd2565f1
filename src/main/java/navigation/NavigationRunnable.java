/*
 * Performs one of three deferred tasks on a target object chosen by type. Type 0 stops a
 * SystemForegroundService, type 3 may show the notification-permission sheet from MainActivity,
 * and any other value routes SplashActivity to onboarding or the main screen. The target must be
 * of the class its type expects, since each branch casts it.
 */
package navigation;

import android.content.Intent;
import android.os.Build;

import com.syralor.nearme.modules.common.main.MainActivity;
import com.syralor.nearme.modules.common.onboarding.OnBoardingActivity;
import com.syralor.nearme.modules.common.splash.SplashActivity;

import app.notif.NotificationRequestSheet;
import androidx.work.impl.foreground.SystemForegroundService;

import pub.devrel.easypermissions.EasyPermissions;
import kotlin.jvm.internal.Intrinsics;
import app.preferences.DefaultPreferences;

public final class NavigationRunnable implements Runnable {

    /**
     * 0 and 3 have their own branches; every other value takes the splash branch.
     */
    public final int type;
    public final Object target;

    public NavigationRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // The type selects which task runs against the target object.
        switch (this.type) {
            // Type 0 stops WorkManager's foreground service.
            case 0:
                SystemForegroundService launcher = (SystemForegroundService) this.target;
                Intrinsics.checkNotNullParameter(launcher, "this$0");
                launcher.stop();
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                int i = MainActivity.requestCodeUpdate;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The notification prompt is considered at most once. It is skipped while the
                // activity is finishing or destroyed, when the fragment manager's state is saved, or
                // once notif_perm_shown is set.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && !mainActivity.getSupportFragmentManager().isStateSaved() && !((DefaultPreferences) mainActivity.getPrefs()).prefs.getBoolean("notif_perm_shown", false)) {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices never see the sheet.
                    if (Build.VERSION.SDK_INT >= 33 && !EasyPermissions.hasPermissions(mainActivity, "android.permission.POST_NOTIFICATIONS")) {
                        new NotificationRequestSheet().show(mainActivity.getSupportFragmentManager(), "notif");
                    }
                    ((DefaultPreferences) mainActivity.getPrefs()).prefs.edit().putBoolean("notif_perm_shown", true).apply();
                    return;
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                int requestCode = SplashActivity.requestCode;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Intent intent;
                // While the first preference is false or missing, the user goes to onboarding with
                // action FROM_SPLASH; otherwise the user goes to MainActivity.
                if (!((DefaultPreferences) splashActivity.getPrefs()).prefs.getBoolean("first", false)) {
                    intent = new Intent(splashActivity, OnBoardingActivity.class);
                    intent.setAction("FROM_SPLASH");
                    splashActivity.startActivity(intent);
                    // Both branches finish the splash, so Back does not return to it.
                    splashActivity.finish();
                } else {
                    intent = new Intent(splashActivity, MainActivity.class);
                    // The launching intent's data Uri, possibly null, is forwarded as the data
                    // extra.
                    intent.putExtra("data", splashActivity.getIntent().getData());
                    splashActivity.startActivity(intent);
                    splashActivity.finish();
                }
        }
    }
}
