/*
 * Binds a compare-item row whose root is a LinearLayout and holds no observable fields, so
 * onFieldChange always returns false. The constructor maps three view slots, clears the root's tag
 * and calls invalidateAll. executeBindings only clears the pending flags and writes nothing to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.CompareToItemsItem;

public final class CompareItemBinding extends BaseViewBinding {

  public CompareItemBinding(View from, DataBindingComponent bindingComponent) {
    this(from, bindingComponent,
        mapBindings(bindingComponent, from, 3, null, VIEW_IDS2));
  }

  private CompareItemBinding(View from, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, from, 0);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(from);
    invalidateAll();
  }

  /**
   * Starts at -1, then the constructor's invalidateAll sets 0x2; hasPendingBindings stays true
   * until executeBindings resets it to 0.
   */
  public long dirtyFlags = -1;

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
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
      // Id 6 is accepted and returns true; a value of the wrong type throws ClassCastException at
      // the cast.
      if (6 == variableId) {
            CompareToItemsItem item = (CompareToItemsItem) variable;
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public static final SparseIntArray VIEW_IDS2;
  static {
    // Maps the logo and compare views to array slots 1 and 2; slot 0 is the root.
    VIEW_IDS2 = new SparseIntArray();
    VIEW_IDS2.put(R.id.iv_logo, 1);
    VIEW_IDS2.put(R.id.tv_compare, 2);
  }
}
