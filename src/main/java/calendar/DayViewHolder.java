package calendar;

import android.view.View;

import com.syralor.nearme.modules.common.calendar.CalendarActivity;
import com.syralor.nearme.util.ExtensionsKt;

import bindings.CalendarDayBinding;
import calendar2.CalendarDay;
import calendarview.CellContainer;
import app.clicks.DispatchLambda;

public final class DayViewHolder extends CellContainer {
	/**
	 * day is null until the first bind. After that, DayViewBinder replaces it on every bind.
	 */
	public CalendarDay day;
	public final CalendarDayBinding binding;

	public DayViewHolder(CalendarActivity activityParam, View viewParam) {
		this.binding = CalendarDayBinding.bind(viewParam);
		// The listener is given this holder rather than a day, because the bound day changes each
		// time the cell is reused.
		ExtensionsKt.setSafeOnClickListener(viewParam, new DispatchLambda(5, this, activityParam));
	}

	public final CalendarDay getDay() {
		return day;
	}
}
