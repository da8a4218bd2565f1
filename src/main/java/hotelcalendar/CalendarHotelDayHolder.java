package hotelcalendar;

import android.view.View;

import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.view.ViewContainer;
import com.syralor.nearme.modules.hotel.calendar.CalendarHotelActivity;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;
import bindings.CalendarDayBinding;

/** A day cell of the hotel calendar; a tap goes to DispatchLambda kind 15 with this holder. */
public final class CalendarHotelDayHolder extends ViewContainer {
    public CalendarDay day;
    public final CalendarDayBinding binding;

    public CalendarHotelDayHolder(CalendarHotelActivity activity, View view) {
        super(view);
        this.binding = CalendarDayBinding.bind(view);
        ExtensionsKt.setSafeOnClickListener(view, new DispatchLambda(15, this, activity));
    }
}
