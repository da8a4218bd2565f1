/*
 * Serves both as an activity-result callback and as a number formatter that turns a 24-hour-clock
 * hour into its 12-hour form through DateTimeUtils.
 */
package calendar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.syralor.nearme.util.DateTimeUtils;
import logging.AppLog;
import app.text.NumberFormatter;

public final class CalendarResultHandler implements NumberFormatter, ActivityResultCallback {
    @Override
    public final void onActivityResult(Object obj) {
        // -1 is Activity.RESULT_OK, so a cancelled result (0) is not logged.
        if (((ActivityResult) obj).getResultCode() == -1) {
            AppLog.onResultOk();
        }
    }

    @Override
    public final String format(int i) {
        return DateTimeUtils.INSTANCE.convert24HourTo12(i);
    }
}
