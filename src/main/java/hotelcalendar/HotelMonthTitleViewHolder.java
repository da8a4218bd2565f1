package hotelcalendar;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendar.view.ViewContainer;

/** The month title of the hotel calendar; the header view is the TextView. */
public final class HotelMonthTitleViewHolder extends ViewContainer {
    public final TextView monthText;

    public HotelMonthTitleViewHolder(View view) {
        super(view);
        this.monthText = (TextView) view;
    }
}
