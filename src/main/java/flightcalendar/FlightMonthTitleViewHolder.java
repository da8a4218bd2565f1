package flightcalendar;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendar.view.ViewContainer;

/** The month title of the flight calendar; the header view is the TextView. */
public final class FlightMonthTitleViewHolder extends ViewContainer {
    public final TextView monthText;

    public FlightMonthTitleViewHolder(View view) {
        super(view);
        this.monthText = (TextView) view;
    }
}
