/*
 * Abstract base holding the region search views and the current RegionViewModel for its concrete
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.region.RegionViewModel;

abstract public class RegionSearchBindingBase extends ViewDataBinding {
  /**
   * Set by setViewModel; null until then.
   */
  public RegionViewModel mViewModel;
  public final EditText searchInput;
  public final ImageView clearButton;
  public final RecyclerView regionList;

  public RegionSearchBindingBase(View _root, EditText searchInput, ImageView clearButton,
      RecyclerView regionList, Object _bindingComponent) {
    // The binding component arrives last here but is passed first to ViewDataBinding, with zero
    // observed fields.
    super(_bindingComponent, _root, 0);
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.regionList = regionList;
  }

  public abstract void setViewModel(RegionViewModel viewModel);
}
