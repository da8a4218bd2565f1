/*
 * Keeps a destination card's binding with its root view, so DestinationAdapter can fill its texts
 * and image on each bind.
 */
package destination.search;

import androidx.recyclerview.widget.RecyclerView;

public final class DestinationViewHolder extends RecyclerView.ViewHolder {

    public final PopularDestinationBinding binding;

    public DestinationViewHolder(PopularDestinationBinding calendarDayBinding) {
        super(calendarDayBinding.getRoot());
        this.binding = calendarDayBinding;
    }
}
