package destination.search;

import app.cardbinding.CalendarDayBinding;

import app.recycler.TransitionBase;

/**
 * Row holder for destination results; keeps the binding for reuse on each bind.
 */
public final class DestinationViewHolder extends TransitionBase {

    public final CalendarDayBinding binding;

    public DestinationViewHolder(CalendarDayBinding calendarDayBinding) {
        super(calendarDayBinding.getRoot());
        this.binding = calendarDayBinding;
    }
}
