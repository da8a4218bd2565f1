package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.search2.SearchViewModel;

/**
 * Base of the activity_search binding (car results): the header and its title, date and option
 * texts, the result, refresh, error and empty-state layouts, the sort-key tabs, the car grid and
 * the loader.
 */
public abstract class SearchBinding extends ViewDataBinding {
  public final ImageView headerIcon;
  public final ImageView loaderIcon;
  public final TextView llLoad2;
  public final LinearLayout resultsLayout;
  public final ConstraintLayout refreshLayout;
  public final ShimmerFrameLayout errorLayout;
  public final ConstraintLayout mainLoader;
  public final RecyclerView rvCars;
  public final RecyclerView keyTabList;
  public final TextView dateText;
  public final TextView optionButton;
  public final TextView emptyStateLayout;
  public final TextView errorMessageText;
  public final TextView emptyStateText;
  public SearchViewModel viewModel;

  public SearchBinding(Object bindingComponent, View root, ImageView headerIcon,
      ImageView loaderIcon, TextView llLoad2, LinearLayout resultsLayout,
      ConstraintLayout refreshLayout, ShimmerFrameLayout errorLayout, ConstraintLayout mainLoader,
      RecyclerView rvCars, RecyclerView keyTabList, TextView dateText, TextView optionButton,
      TextView emptyStateLayout, TextView errorMessageText, TextView emptyStateText) {
    // Eight observed fields: the view model's date, loaded, error, refreshing, loading, finished,
    // header and event LiveData.
    super(bindingComponent, root, 8);
    this.headerIcon = headerIcon;
    this.loaderIcon = loaderIcon;
    this.llLoad2 = llLoad2;
    this.resultsLayout = resultsLayout;
    this.refreshLayout = refreshLayout;
    this.errorLayout = errorLayout;
    this.mainLoader = mainLoader;
    this.rvCars = rvCars;
    this.keyTabList = keyTabList;
    this.dateText = dateText;
    this.optionButton = optionButton;
    this.emptyStateLayout = emptyStateLayout;
    this.errorMessageText = errorMessageText;
    this.emptyStateText = emptyStateText;
  }

  public abstract void setViewModel(SearchViewModel viewModel);
}
