/*
 * Draws day cells of a month calendar for two screens picked by variant: 0 pairs CalendarActivity
 * with DayViewHolder, and any other value pairs CalendarFlightActivity with FlightDayViewHolder.
 * create builds the holder and bind casts the container back to that type, so both must see the
 * same variant and host. Each bind resets the cell, then styles only days of the shown month from
 * the host's current DateSelection. The cases are tested in a fixed order: unpickable days fade,
 * start and end get white text on the selected background, days strictly between get dark text,
 * and the rest get the remaining color.
 */
package calendar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.syralor.nearme.R;
import com.syralor.nearme.modules.common.calendar.CalendarActivity;
import com.syralor.nearme.modules.flight.calendar.CalendarFlightActivity;
import com.syralor.nearme.util.ExtensionsKt;

import java.time.LocalDate;
import java.time.LocalTime;

import com.kizitonwose.calendar.core.CalendarDay;
import com.kizitonwose.calendar.view.MonthDayBinder;
import com.kizitonwose.calendar.view.ViewContainer;
import bindings.CalendarDayBinding;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import flightcalendar.FlightDayViewHolder;

public final class DayViewBinder implements MonthDayBinder {
	/**
	 * The host must be a CalendarActivity when this is 0 and a CalendarFlightActivity otherwise,
	 * or the casts in bind and create throw ClassCastException.
	 */
	public final int variant;
	public final AppCompatActivity host;
	/**
	 * May be null; then selected days only change text color and show no round background.
	 */
	public final Drawable selectedBackground;

	public DayViewBinder(AppCompatActivity host, Drawable selectedBackground, int variant) {
		this.variant = variant;
		this.host = host;
		this.selectedBackground = selectedBackground;
	}

	@Override
	public final void bind(ViewContainer container, Object objParamB) {
		switch (variant) {
			case 0: {
				DayViewHolder dayViewHolder = (DayViewHolder) container;
				CalendarDay calendarData = (CalendarDay) objParamB;
				dayViewHolder.day = calendarData;
				CalendarDayBinding binding = dayViewHolder.binding;
				TextView exFourDayText = (TextView) binding.dayText;
				View roundBackgroundView = (View) binding.roundBackgroundView;
				View exFourContinuousBackgroundView = (View) binding.continuousBackgroundView;
				// Text and both backgrounds start blank, so nothing from the day the cell showed
				// before remains; days outside the shown month are left in this state.
				exFourDayText.setText(null);
				ExtensionsKt.makeInVisible(roundBackgroundView);
				ExtensionsKt.makeInVisible(exFourContinuousBackgroundView);
				// So is the fade of a dimmed day, or a later month's day would show dimmed.
				exFourDayText.setAlpha(1f);

				CalendarActivity calendarActivity = (CalendarActivity) this.host;
				DateSelection dateSelection = calendarActivity.dateSelection;
				LocalDate startDate = dateSelection.startDate;

				// Only days of the shown month are drawn.
				if (calendarData.getPosition().ordinal() == 1) {
					LocalDate localDate = calendarData.getDate();
					exFourDayText.setText(String.valueOf(localDate.getDayOfMonth()));
					// This date acts as the earliest pickable day, since earlier days are faded
					// below.
					LocalDate minDate = calendarActivity.selectedRange;
					LocalDate endDate = dateSelection.endDate;

					// Tested before the selection cases, so a faded day never shows as selected.
					// Hour > 21 means from 22:00 on: at 21:59 the selectedRange day still looks
					// normal, and at 22:00 it fades.
					if (localDate.isBefore(minDate) || (Intrinsics.areEqual(localDate, minDate) && LocalTime.now().getHour() > 21)) {
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.black_in_light_mode);
						exFourDayText.setAlpha(0.17f);
					} else if (Intrinsics.areEqual(startDate, localDate) && endDate == null) {
						// Only a start is picked, so that single day gets white text and the round
						// background.
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.white_in_light_mode);
						Drawable drawable = this.selectedBackground;
						if (drawable != null) {
							ExtensionsKt.makeVisible(roundBackgroundView);
							roundBackgroundView.setBackground(drawable);
						}
					} else if (Intrinsics.areEqual(localDate, startDate)) {
						// With an end also set, the start looks the same as in the case above.
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.white_in_light_mode);
						Drawable drawable = this.selectedBackground;
						if (drawable != null) {
							ExtensionsKt.makeVisible(roundBackgroundView);
							roundBackgroundView.setBackground(drawable);
						}
					} else if (startDate != null && endDate != null && localDate.compareTo(startDate) > 0 && localDate.compareTo(endDate) < 0) {
						// Bounds are strict: for a range from the 3rd to the 6th, only the 4th and
						// 5th land here, while the 6th falls to the end case. The continuous
						// background stays hidden from the reset.
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.black_in_light_mode);
					} else if (Intrinsics.areEqual(localDate, endDate)) {
						// The end day is drawn like the start.
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.white_in_light_mode);
						Drawable drawable = this.selectedBackground;
						if (drawable != null) {
							ExtensionsKt.makeVisible(roundBackgroundView);
							roundBackgroundView.setBackground(drawable);
						}
					} else {
						// Any other pickable day, with no part in the selection.
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.black_70_in_light_mode);
					}
				}
				return;
			}
			default: {
				FlightDayViewHolder dayViewHolder = (FlightDayViewHolder) container;
				CalendarDay calendarData = (CalendarDay) objParamB;
				dayViewHolder.day = calendarData;
				CalendarDayBinding binding = dayViewHolder.binding;
				TextView exFourDayText = (TextView) binding.dayText;
				View roundBackgroundView = (View) binding.roundBackgroundView;
				View exFourContinuousBackgroundView = (View) binding.continuousBackgroundView;
				exFourDayText.setText(null);
				ExtensionsKt.makeInVisible(roundBackgroundView);
				ExtensionsKt.makeInVisible(exFourContinuousBackgroundView);
				// The fade of a dimmed day is cleared too, or a later month's day would show dimmed.
				exFourDayText.setAlpha(1f);

				DateSelection dateSelection = ((CalendarFlightActivity) this.host).dateSelection;
				LocalDate startDate = dateSelection.startDate;

				// Only days of the shown month are drawn.
				if (calendarData.getPosition().ordinal() == 1) {
					LocalDate localDate = calendarData.getDate();
					exFourDayText.setText(String.valueOf(localDate.getDayOfMonth()));
					LocalDate endDate = dateSelection.endDate;

					// Unlike variant 0 there is no hour cutoff: only days before the device's
					// current date fade, and today stays pickable all day.
					if (localDate.isBefore(LocalDate.now())) {
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.black_in_light_mode);
						exFourDayText.setAlpha(0.17f);
					} else if (Intrinsics.areEqual(startDate, localDate) && endDate == null) {
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.white_in_light_mode);
						Drawable drawable = this.selectedBackground;
						if (drawable != null) {
							ExtensionsKt.makeVisible(roundBackgroundView);
							roundBackgroundView.setBackground(drawable);
						}
					} else if (Intrinsics.areEqual(localDate, startDate)) {
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.white_in_light_mode);
						Drawable drawable = this.selectedBackground;
						if (drawable != null) {
							ExtensionsKt.makeVisible(roundBackgroundView);
							roundBackgroundView.setBackground(drawable);
						}
					} else if (startDate != null && endDate != null && localDate.compareTo(startDate) > 0 && localDate.compareTo(endDate) < 0) {
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.black_in_light_mode);
					} else if (Intrinsics.areEqual(localDate, endDate)) {
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.white_in_light_mode);
						Drawable drawable = this.selectedBackground;
						if (drawable != null) {
							ExtensionsKt.makeVisible(roundBackgroundView);
							roundBackgroundView.setBackground(drawable);
						}
					} else {
						CalendarViewUtils.setTextColorRes(exFourDayText, R.color.black_70_in_light_mode);
					}
				}
				return;
			}
		}
	}

	@Override
	public final ViewContainer create(View view) {
		// Must match the casts in bind: variant 0 gives DayViewHolder, and anything else gives
		// FlightDayViewHolder.
		switch (variant) {
			case 0:
				return new DayViewHolder((CalendarActivity) this.host, view);
			default:
				return new FlightDayViewHolder((CalendarFlightActivity) this.host, view);
		}
	}
}
