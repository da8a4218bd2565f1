package app.di;

import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;
import com.syralor.nearme.app.MyApp;
import com.syralor.nearme.modules.analytics.AnalyticsEvent;
import com.syralor.nearme.modules.analytics.AnalyticsManager;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.preferences.DefaultPreferences;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import logging.AppLog;

/**
 * Handles OneSignal {@link INotificationClickEvent} callbacks.
 *
 * <p>On a tap the {@code "notif_label"} preference is set to {@code "push"} and an
 * {@link AnalyticsEvent.RemoteNotification} is logged with the current date, time
 * and timezone plus the notification's additional data. Failures are caught so
 * they never reach the user.
 */
public final class NotificationClickHandler implements INotificationClickListener {

    public final MyApp app;

    public NotificationClickHandler(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onClick(INotificationClickEvent event) {
        MyApp app = this.app;

        try {
            JSONObject additionalData = event.getNotification().getAdditionalData();
            ZoneId zoneId = ZoneId.systemDefault();
            String date = OffsetDateTime.now(zoneId).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            String time = OffsetDateTime.now(zoneId).toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss"));

            Pair[] pairs = {new Pair("date", date), new Pair("time", time), new Pair("timezone", zoneId.getId())};
            // Insertion order is kept: date, time and timezone come first, then the notification's
            // keys; a notification key with one of those names replaces the value but keeps its
            // position.
            LinkedHashMap<String, String> newData = new LinkedHashMap<>(MapsKt.mapCapacity(3));
            MapsKt.putAll(newData, pairs);

            if (additionalData != null) {
                Iterator<String> keys = additionalData.keys();
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // For an explicit JSON null, get returns JSONObject.NULL, whose toString()
                        // is "null".
                        String value = additionalData.get(key).toString();
                        newData.put(key, value);
                    }
                }
            }

            ((DefaultPreferences) app.getPreferences()).prefs.edit().putString("notif_label", "push").apply();

            // The preference is written before logging, so a failure in logEvent still leaves
            // notif_label set to push.
            AnalyticsManager analyticsManager = app.analyticsManager;
            analyticsManager.logEvent(new AnalyticsEvent.RemoteNotification(newData));
        } catch (Exception exception) {
            // Any exception, such as a failed DefaultPreferences cast or a JSON error, is printed
            // and swallowed; nothing is logged to analytics in that case.
            exception.printStackTrace();
            AppLog.instance.getClass();
            AppLog.logError();
        }
    }
}
