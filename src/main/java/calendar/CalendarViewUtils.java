/*
 * Static helpers for calendar views: one resolves a color resource against the view's own context
 * and applies it as the text color, the other loads a drawable resource and refuses a missing one.
 */
package calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import java.time.format.DateTimeFormatter;

import androidx.core.content.ContextCompat;

public abstract class CalendarViewUtils {
    static {
        DateTimeFormatter.ofPattern("d MMMM yyyy");
    }

    public static final void setTextColorRes(TextView view, int color) {
        Context context = view.getContext();
        int resolvedColor = ContextCompat.getColor(context, color);
        view.setTextColor(resolvedColor);
    }

    public static final Drawable requireDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // ContextCompat.getDrawable can return null, so callers get an exception here instead and
        // the returned value is never null.
        if (drawable == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else {
            return drawable;
        }
    }
}
