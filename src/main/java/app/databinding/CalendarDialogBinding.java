package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.daterange.DateRangeView;
import app.filters.FilterGroupView;

import com.kizitonwose.calendar.view.CalendarView;

/**
 * CalendarDialog view binder.
 */
public final class CalendarDialogBinding {

    public final TextView titleView;
    public final CalendarView calendar;
    public final com.google.android.gms.common.api.internal.o_2 toolbar;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final DateRangeView dateRange;
    public final FilterGroupView progress;
    public final TextView startLabel;
    public final TextView endLabel;
    public final TextView hintText;
    public final TextView actionText;


    /**
     * Holds the calendar dialog's views. The root layout argument is accepted but not kept, so
     * callers need their own reference to it.
     */
    public CalendarDialogBinding (
        ConstraintLayout root,
        TextView titleView,
        CalendarView calendar,
        com.google.android.gms.common.api.internal.o_2 toolbar,
        LinearLayout leftContainer,
        LinearLayout rightContainer,
        DateRangeView dateRange,
        FilterGroupView progress,
        TextView startLabel,
        TextView endLabel,
        TextView hintText,
        TextView actionText
    ) {
        // Every field is final and assigned exactly once here. No argument is checked, so a null
        // view stays null.
        this.titleView = titleView;

        this.calendar = calendar;

        this.toolbar = toolbar;

        this.leftContainer = leftContainer;

        this.rightContainer = rightContainer;

        this.dateRange = dateRange;

        this.progress = progress;

        this.startLabel = startLabel;

        this.endLabel = endLabel;

        this.hintText = hintText;

        this.actionText = actionText;

  }

} // end class
