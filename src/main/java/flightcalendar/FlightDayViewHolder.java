package flightcalendar;

import android.view.View;

import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.view.ViewContainer;
import com.syralor.nearme.modules.flight.calendar.CalendarFlightActivity;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;
import bindings.CalendarDayBinding;

/** A day cell of the flight calendar; a tap goes to DispatchLambda kind 11 with this holder. */
public final class FlightDayViewHolder extends ViewContainer {
    public CalendarDay day;
    public final CalendarDayBinding binding;

    public FlightDayViewHolder(CalendarFlightActivity activity, View view) {
        super(view);
        this.binding = CalendarDayBinding.bind(view);
        ExtensionsKt.setSafeOnClickListener(view, new DispatchLambda(11, this, activity));
    }
}
