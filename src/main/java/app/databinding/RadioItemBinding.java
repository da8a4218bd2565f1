/*
 * Binds one filter option row: the option's display value goes to the label, and a checked or
 * unchecked icon goes to the icon view. setOption stores the option, marks it dirty and requests a
 * rebind. executeBindings then redraws both views from the stored option, whatever bits were set.
 * The view fields and the stored option come from OptionBaseBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.OptionModel;

/**
 * radio_item: one filter option, its label and a check icon that follows whether it is selected.
 */
public final class RadioItemBinding extends OptionBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // tvValue is mapped by id to slot 3. It is the third text argument handed to the base
        // constructor.
        VIEW_IDS.put(R.id.tvValue, 3);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with the
     * full-invalidation bit.
     */
    public long dirtyFlags = -1L;

    public RadioItemBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots: the root at 0, the icon and label at 1 and 2, and tvValue at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private RadioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        iconView.setTag(null);
        labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setOption(OptionModel option) {
        // The option is stored before the flag is set. A rebind that runs after this therefore
        // reads the new option.
        mOption = option;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags. executeBindings ignores which bits are set, so the value only
            // makes hasPendingBindings true.
            dirtyFlags = 0x2L;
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
        // The option can only be set through setOption, because no variable id is accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the option is read. A setOption that lands during this
            // pass sets a bit again and schedules another pass.
            dirtyFlags = 0;
        }
        OptionModel option = mOption;
        // The row counts as selected only when getSelected returns Boolean.TRUE. For example, a
        // null result or a null option gives unchecked_icon, and a null option also leaves the
        // label text null.
        boolean selected = option != null && Boolean.TRUE.equals(option.getSelected());
        TextViewBindingAdapter.setText(labelView, option != null ? option.getValueDisplay() : null);
        ImageViewBindingAdapter.setImageDrawable(iconView, AppCompatResources.getDrawable(iconView.getContext(),
                selected ? R.drawable.checked_icon : R.drawable.unchecked_icon));
    }
}
