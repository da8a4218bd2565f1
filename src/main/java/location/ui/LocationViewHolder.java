/*
 * Keeps the CalendarDayBinding of one location row so LocationAdapter can reach its views; the
 * binding's root becomes itemView.
 */
package location.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.CalendarDayBinding;

public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final CalendarDayBinding binding;

    public  LocationViewHolder(CalendarDayBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
