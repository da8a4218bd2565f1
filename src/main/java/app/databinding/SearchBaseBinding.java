/*
 * Abstract binding base for a search layout. It holds the search input, the clear and search
 * icons, the results list and the empty-state text, plus the SearchViewModel that a subclass
 * stores through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import hotelsearch.SearchViewModel;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public SearchBaseBinding(Object _bindingComponent, View _root, EditText searchInput, ImageView clearButton, ImageView searchIcon, androidx.recyclerview.widget.RecyclerView resultsList, TextView emptyText) {
        // The 2 reserves two observed local-field slots in which the subclass registers its
        // observables.
        super(_bindingComponent, _root, 2);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.resultsList = resultsList;
        this.emptyText = emptyText;
    }
    public final EditText searchInput;
    public final ImageView clearButton;
    public final ImageView searchIcon;
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    public final TextView emptyText;
    // variable
    public SearchViewModel viewModel;

    public abstract void setViewModel(SearchViewModel vm);
}
