/*
 * Binds a search screen layout to a CurrencyViewModel. The public constructor finds the views with
 * mapBindings, and the private one hands them to SearchBinding3 and marks everything dirty. The
 * framework then calls executeBindings, which attaches one click listener to the logo image. A tap
 * goes through onClick and writes 1 to the view model's mutableCurrencies. The setters,
 * invalidateAll and executeBindings share state through dirtyFlags, and every access to it is
 * synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.callback.OnClickListener;
import com.syralor.nearme.R;

import app.currency.CurrencyViewModel;

public final class CashSearchBinding extends SearchBinding3 implements ClickHandler {

  public final OnClickListener clickCallback;
  /**
   * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces it
   * with 0x2.
   */
  public long dirtyFlags = -1;

  public CashSearchBinding(View from, DataBindingComponent bindingComponent) {
    this(from, bindingComponent,
        mapBindings(bindingComponent, from, 6, null, VIEW_IDS));
  }

  private CashSearchBinding(View from, DataBindingComponent bindingComponent,
      Object[] bindings) {
    // The mapped array has six slots: index 0 is the root ConstraintLayout, index 1 the logo
    // image, and indices 2 to 5 come from VIEW_IDS.
    super(from, (EditText) bindings[4], (ImageView) bindings[1],
        (RecyclerView) bindings[5], bindingComponent);
    this.logoImage.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(from);
    // listeners
    clickCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  /**
   * The id is not checked because the only listener, built with id 1, calls back here; with no
   * view model set, a tap does nothing.
   */
  @Override
  public void onClick(int id) {
    // viewModel
    CurrencyViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      // The view model is read once into a local, so a concurrent setViewModel cannot null it
      // between the check and the call.
      viewModel.mutableCurrencies.setValue(1);
    }
  }

  @Override
  public void setViewModel(CurrencyViewModel variable) {
    this.viewModel = variable;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Only bit 0x2, which invalidateAll sets, wires the listener, so setting a new view model (bit
    // 0x1) leaves the existing listener in place.
    if ((dirtyFlags & 0x2L) != 0) {

      this.logoImage.setOnClickListener(clickCallback);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Variable id 10 is the view model; any other id is reported back as not set.
      if (10 == variableId) {
            setViewModel((app.currency.CurrencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.header_title, 2);
    VIEW_IDS.put(R.id.vDivider, 3);
    VIEW_IDS.put(R.id.etSearch, 4);
    VIEW_IDS.put(R.id.cashrecycler, 5);
  }
}
