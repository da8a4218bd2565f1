package app.region;

import binding.CalendarDayBinding;

import recycler.TransitionBase;

/**
 * The item view is the binding root, and the binding is kept so its views can be reached later.
 */
public final class AdapterHolder extends TransitionBase {
    public final CalendarDayBinding fragment;
    public static final int VIEW_TYPE = 0;

    public AdapterHolder(CalendarDayBinding calendarDayBinding) {
        super(calendarDayBinding.getRoot());
        this.fragment = calendarDayBinding;
    }
}
