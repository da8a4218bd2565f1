/*
 * RecyclerView view holder that keeps the calendar-day binding it was built from and uses that
 * binding's root view as its item view.
 */
package app.region;

import androidx.recyclerview.widget.RecyclerView;

import app.cardbinding.CalendarDayBinding;

public final class AdapterHolder extends RecyclerView.ViewHolder {
    public final CalendarDayBinding fragment;
    public static final int VIEW_TYPE = 0;

    public AdapterHolder(CalendarDayBinding calendarDayBinding) {
        super(calendarDayBinding.getRoot());
        this.fragment = calendarDayBinding;
    }
}
