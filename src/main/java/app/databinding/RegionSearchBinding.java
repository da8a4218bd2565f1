/*
 * Binds a region search screen to a RegionViewModel but wires only one click: pressing the clear
 * button sets the value returned by getRegions() to 1. setViewModel records the model and a dirty
 * bit, yet executeBindings acts only on the invalidation bit 0x2. As a result, the model is read
 * at click time rather than bound into any view.
 */
package app.databinding;

import app.callback.ClickHandler;
import app.callback.OnClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.region.RegionViewModel;

import com.syralor.nearme.R;

/** RegionSearchBinding. */
public final class RegionSearchBinding extends RegionSearchBindingBase implements ClickHandler {
  // Ids views
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // These four ids fill slots 2 to 5; the constructor keeps slot 4 as searchInput and slot 5 as
    // regionList.
    VIEW_IDS.put(R.id.header_title, 2);
    VIEW_IDS.put(R.id.vDivider, 3);
    VIEW_IDS.put(R.id.etSearch, 4);
    VIEW_IDS.put(R.id.regionrecycler, 5);
  }

  // DirtyFlag
  public long mDirtyFlags = -1L;

  // Listeners
  public final OnClickListener backClickListener;

  public RegionSearchBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private RegionSearchBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, (EditText) bindings[4], (ImageView) bindings[1], (RecyclerView) bindings[5],
        bindingComponent);
    this.clearButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);

    backClickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Afterwards only 0x2 is pending, which is the one bit executeBindings checks.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (10 == variableId) {
      setViewModel((RegionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(RegionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x1 triggers a rebind that changes no view, since nothing in executeBindings depends on
      // the view model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }

      // batch finished
      if ((dirtyFlags & 0x2L) != 0) {
        // The listener is attached once per full invalidation, and it reads mViewModel on each
        // click.
        this.clearButton.setOnClickListener(backClickListener);
      }
  }

  @Override
  public final void onClick(int sourceId) {
    // sourceId is ignored because only one listener exists; a null view model turns the click into
    // a no-op.
    RegionViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.getRegions().setValue(1);
    }
  }
}
