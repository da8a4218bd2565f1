package location.ui;

import app.lists.TransitionBase;

import app.viewbinding.CalendarDayBinding;

/**
 * Keeps the inflated binding so each bind reaches its views directly.
 */
public final class LocationViewHolder extends TransitionBase {
    public final CalendarDayBinding binding;

    public  LocationViewHolder(CalendarDayBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
