/*
 * Binds one sort-key tab's title view from a KeyTabModel and a selected flag. setItem and
 * setIsSelected each store their value, set their dirty bit, send a property-change notice and
 * request a rebind. setVariable routes the ids 6 and 9 to those two setters. executeBindings takes
 * a snapshot of the flags, clears them, and updates only the text, only the selected state, or
 * both, depending on the bits.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syralor.nearme.dataprovider.KeyTabModel;

/**
 * Binding of tab_key_item, one sort-key tab: the key as its title, marked selected when it is the
 * chosen tab. Dirty bits: 1 item, 2 selection, 4 full invalidation.
 */
public final class TabKeyItemBinding extends ViewDataBinding {
    /** Read by KeyTabAdapter before it inflates a tab. */
    public static final int INIT_FLAG = 0;

    public final TextView tvTitle;
    public KeyTabModel item;
    public boolean isSelected;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 4, the
     * full-invalidation bit.
     */
    private long dirtyFlags = -1L;

    public TabKeyItemBinding(View root, DataBindingComponent component) {
        // Two slots and no id map: the root is at index 0 and the title view at index 1.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private TabKeyItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The cast throws ClassCastException if slot 1 does not hold a TextView.
        tvTitle = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(KeyTabModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies property callbacks registered on this binding with id 6, the same id
        // setVariable accepts for the item.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Uses id 9, matching the selected-flag branch in setVariable.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 6) {
            setItem((KeyTabModel) variable);
            return true;
        }
        if (variableId == 9) {
            // The Boolean is unboxed, so a null value throws NullPointerException instead of
            // clearing the selection.
            setIsSelected((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4. The next pass then rewrites both the text and the
            // selected state.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing the flags under one lock means a setter called during the pass
            // adds its bit to the fresh flags and causes another pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // For example, after setItem alone the flags are 1: 1 & 5 is 1, so the text updates, and 1
        // & 6 is 0, so the selected state is left alone. A full invalidation (4) passes both
        // tests.
        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(tvTitle, item != null ? item.getKey() : null);
        }
        if ((flags & 6) != 0) {
            // setSelected lets the title's state-based drawables and colours show which tab is
            // chosen.
            tvTitle.setSelected(isSelected);
        }
    }
}
