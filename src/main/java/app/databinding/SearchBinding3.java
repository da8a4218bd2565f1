/*
 * Abstract base for a search screen binding. It holds the search input, the logo image, the result
 * RecyclerView and the bound CurrencyViewModel. Concrete subclasses assign the view model and
 * schedule a rebind in setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.currency.CurrencyViewModel;

public abstract class SearchBinding3 extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final EditText searchInput;
  public final ImageView logoImage;
  public CurrencyViewModel viewModel;

  public SearchBinding3(View view, EditText searchInput, ImageView logoImage,
      RecyclerView recyclerView, Object from) {
    super(from, view, 0);
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.logoImage = logoImage;
  }

  public abstract void setViewModel(CurrencyViewModel viewModel);

}
