/*
 * Holds direct references to the views of the activity_calendar layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree, finds each child by id and hands the
 * results to the constructor, which only stores them. Three children are first wrapped through
 * FilterGroupView.bind or DateRangeView.bind rather than stored as the raw views. Nothing here
 * observes data or updates views; callers read the public fields once inflate returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.daterange.DateRangeView;
import app.filters.FilterGroupView;

import com.kizitonwose.calendar.view.CalendarView;
import com.syralor.nearme.R;

/**
 * CalendarDialog view binder.
 */
public final class CalendarDialogBinding {

    /**
     * The inflated tree's top view; every other field is a descendant that inflate looks up from
     * it.
     */
    public final ConstraintLayout root;

    public final TextView titleView;
    public final CalendarView calendar;
    public final FilterGroupView toolbar;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final DateRangeView dateRange;
    public final FilterGroupView progress;
    public final TextView startLabel;
    public final TextView endLabel;
    public final TextView hintText;
    public final TextView actionText;


    /**
     * Holds the calendar dialog's views.
     */
    public CalendarDialogBinding (
        ConstraintLayout root,
        TextView titleView,
        CalendarView calendar,
        FilterGroupView toolbar,
        LinearLayout leftContainer,
        LinearLayout rightContainer,
        DateRangeView dateRange,
        FilterGroupView progress,
        TextView startLabel,
        TextView endLabel,
        TextView hintText,
        TextView actionText
    ) {
        this.root = root;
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

    /** Inflates activity_calendar, the car date and time picker. */
    public static CalendarDialogBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's top view
        // detached, so its layout_ attributes are not resolved against any parent. The cast
        // requires that top view to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_calendar, null, false);
        // findViewById returns null for an id the layout lacks, so the matching field would then
        // be null. toolbar, dateRange and progress pass through bind before being stored.
        return new CalendarDialogBinding(root, root.findViewById(R.id.titleView), root.findViewById(R.id.calendar),
            FilterGroupView.bind(root.findViewById(R.id.toolbar)), root.findViewById(R.id.leftContainer), root.findViewById(R.id.rightContainer),
            DateRangeView.bind(root.findViewById(R.id.dateRange)), FilterGroupView.bind(root.findViewById(R.id.progress)),
            root.findViewById(R.id.startLabel), root.findViewById(R.id.endLabel), root.findViewById(R.id.hintText), root.findViewById(R.id.actionText));
    }

} // end class
