/*
 * Concrete force-update sheet binding with nothing to bind; the button is only looked up so the
 * fragment can attach its click. The constructor maps two slots, with the root at 0 and the view
 * with id updateButton at 1, and hands slot 1 to the base class. Dirty flags mark a pending pass.
 * invalidateAll sets them, and executeBindings only clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.syralor.nearme.R;

/**
 * fragment_force_update_bottom_sheet: nothing is bound, the fragment sets the button's click.
 */
public final class FragmentForceUpdateBottomSheetBinding extends ForceUpdateBottomSheetBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Puts the update button's view in slot 1 of the array that mapBindings returns. The
    // constructor reads it from there.
    VIEW_IDS.put(R.id.updateButton, 1);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  public long dirtyFlags = -1L;

  public FragmentForceUpdateBottomSheetBinding(View root, DataBindingComponent bindingComponent) {
    // Two slots: index 0 for the root and index 1 for the button from VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  private FragmentForceUpdateBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast throws ClassCastException if the view with that id is not a TextView.
    super(bindingComponent, root, (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs, so any earlier bits are replaced by the single
      // full-invalidation bit.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole pass. Afterwards hasPendingBindings reports false until
      // invalidateAll runs again.
      dirtyFlags = 0;
    }
  }
}
