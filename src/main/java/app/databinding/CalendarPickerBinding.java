package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.filters.FilterGroupView;

import com.kizitonwose.calendar.view.CalendarView;

/**
 * CalendarPicker view binder.
 */
public final class CalendarPickerBinding {

    public final TextView titleView;
    public final CalendarView calendar;
    public final com.google.android.gms.common.api.internal.o_2 toolbar;
    public final FilterGroupView dateRange;
    public final TextView startLabel;
    public final TextView endLabel;


    /**
     * Unlike CalendarDialogBinding, this binding keeps the root layout.
     */
    public CalendarPickerBinding (
        ConstraintLayout root,
        TextView titleView,
        CalendarView calendar,
        com.google.android.gms.common.api.internal.o_2 toolbar,
        FilterGroupView dateRange,
        TextView startLabel,
        TextView endLabel
    ) {
      this.root = root;

        this.titleView = titleView;

        this.calendar = calendar;

        this.toolbar = toolbar;

        this.dateRange = dateRange;

        this.startLabel = startLabel;

        this.endLabel = endLabel;

  }

    /**
     * This field is declared after the constructor, but it is still final and assigned once there.
     */
    public final ConstraintLayout root;

} // end class
