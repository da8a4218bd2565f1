/*
 * Abstract base holding the location search screen's views and its LocationViewModel. The concrete
 * subclass implements setViewModel and reads mViewModel when it rebinds and when a button is
 * clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.location.LocationViewModel;

abstract public class LocationSearchBindingBase extends ViewDataBinding {
  /**
   * Set through setViewModel. While it is null, bindings fall back to default values and clicks do
   * nothing.
   */
  public LocationViewModel mViewModel;

  /**
   * Filled by the subclass from bindings slot 10, which is not the layout's top view passed as
   * _root.
   */
  public final ConstraintLayout root;

  public final RecyclerView destinationList;

  public final EditText searchInput;

  public final TextView headerTitle;

  public final ImageView clearButton;

  public final ImageView closeButton;

  public final RecyclerView recentList;

  public final TextView clearRecentButton;

  public final TextView recentHeader;

  public LocationSearchBindingBase(Object _bindingComponent, View _root,
      ConstraintLayout root, RecyclerView destinationList, EditText searchInput,
      TextView headerTitle, ImageView clearButton, ImageView closeButton,
      RecyclerView recentList, TextView clearRecentButton, TextView recentHeader) {
    // Three observed local fields are reserved, one each for the count, loading and error sources.
    super(_bindingComponent, _root, 3);
    this.root = root;
    this.destinationList = destinationList;
    this.searchInput = searchInput;
    this.headerTitle = headerTitle;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.recentList = recentList;
    this.clearRecentButton = clearRecentButton;
    this.recentHeader = recentHeader;
  }

  public abstract void setViewModel(LocationViewModel viewModel);
}
