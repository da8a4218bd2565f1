/*
 * Holds one day cell's view binding and the CalendarDay that the binder last stored in day, which
 * stays null until the first bind. The click listener gets a DispatchLambda holding this holder
 * and the activity, so a click can read the day shown at that moment.
 */
package calendar;

import android.view.View;

import com.syralor.nearme.modules.common.calendar.CalendarActivity;
import com.syralor.nearme.util.ExtensionsKt;

import bindings.CalendarDayBinding;
import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.view.ViewContainer;
import app.clicks.DispatchLambda;

public final class DayViewHolder extends ViewContainer {
	public CalendarDay day;
	public final CalendarDayBinding binding;

	public DayViewHolder(CalendarActivity activityParam, View viewParam) {
		super(viewParam);
		this.binding = CalendarDayBinding.bind(viewParam);
		ExtensionsKt.setSafeOnClickListener(viewParam, new DispatchLambda(5, this, activityParam));
	}

	public final CalendarDay getDay() {
		return day;
	}
}
