/*
 * Holds the typed views and the HotelViewModel reference for the search binding; the subclass
 * supplies the views through the constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import destination.search.HotelViewModel;
import views.FilterGroupView;

public abstract class SearchBindingBase extends ViewDataBinding {
    public final TextView datesText;
    public final TextView destinationText;
    public final TextView guestsText;
    public final RecyclerView rvPopularLocations;
    public final TextView tvPopularLocations;
    public final TextView searchButton;
    public final FilterGroupView topView;
    /**
     * The subclass's setViewModel writes this field and its onClick reads it on each click.
     */
    public HotelViewModel viewModel;

    public SearchBindingBase(Object _bindingComponent, View _root, RecyclerView rvPopularLocations, FilterGroupView topView, TextView datesText, TextView destinationText, TextView guestsText, TextView tvPopularLocations, TextView searchButton) {
        // The 3 passed to ViewDataBinding is the count of local observable ids, matching the ids
        // 0–2 the subclass registers.
        super(_bindingComponent, _root, 3);
        this.rvPopularLocations = rvPopularLocations;
        this.topView = topView;
        this.datesText = datesText;
        this.destinationText = destinationText;
        this.guestsText = guestsText;
        this.tvPopularLocations = tvPopularLocations;
        this.searchButton = searchButton;
    }

    public abstract void setViewModel(HotelViewModel viewModel);
}
