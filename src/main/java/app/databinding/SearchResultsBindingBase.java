/*
 * Declares the views of a search results layout: a search input, header and footer texts, two
 * icons and a result list, plus the query model slot. The constructor only stores the views, and
 * the concrete binding implements setSearchModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import flightloc.SearchQueryModel;

public abstract class SearchResultsBindingBase extends ViewDataBinding {
    public final EditText searchInput;
    public final TextView headerText;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final RecyclerView resultList;
    public final TextView footerText;
    public SearchQueryModel searchModel;


    public SearchResultsBindingBase(Object bindings, View root, EditText searchInput, TextView headerText, ImageView iconLeft, ImageView iconRight, RecyclerView resultList, TextView footerText) {
        // Reserves two observable local fields in the binding library's change tracking for this
        // layout.
        super(bindings, root, 2);

        this.searchInput = searchInput;
        this.headerText = headerText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.resultList = resultList;
        this.footerText = footerText;
    }

    abstract public void setSearchModel(SearchQueryModel searchQueryModel);

}
