/*
 * Keeps references to the views of the calendar_picker layout. inflate looks each child up by id
 * and passes all but one to the constructor. It then fills btnProceed separately, so a binding
 * built through the constructor alone leaves btnProceed null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.filters.FilterGroupView;

import com.kizitonwose.calendar.view.CalendarView;
import com.syralor.nearme.R;

/**
 * CalendarPicker view binder.
 */
public final class CalendarPickerBinding {

    public final TextView titleView;
    public final CalendarView calendar;
    public final LinearLayout toolbar;
    /**
     * Unlike its siblings, this is the result of FilterGroupView.bind rather than the looked-up
     * view itself.
     */
    public final FilterGroupView dateRange;
    public final TextView startLabel;
    public final TextView endLabel;


    public CalendarPickerBinding (
        ConstraintLayout root,
        TextView titleView,
        CalendarView calendar,
        LinearLayout toolbar,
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

    public final ConstraintLayout root;

    /**
     * Not final and not a constructor parameter; only inflate assigns it, after construction.
     */
    public TextView btnProceed;

    /** Inflates calendar_picker, the hotel and flight date pickers' screen. */
    public static CalendarPickerBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached top view, which must be a
        // ConstraintLayout for the cast to succeed.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.calendar_picker, null, false);
        CalendarPickerBinding binding = new CalendarPickerBinding(root, root.findViewById(R.id.titleView), root.findViewById(R.id.calendar),
                root.findViewById(R.id.toolbar), FilterGroupView.bind(root.findViewById(R.id.dateRange)), root.findViewById(R.id.startLabel),
                root.findViewById(R.id.endLabel));
        binding.btnProceed = root.findViewById(R.id.btnProceed);
        return binding;
    }

} // end class
