/*
 * Binding for a static banner layout with no variables. The constructor maps six slots, hands the
 * image in slot 1 and the text view in slot 5 to ImageTextBinding, then schedules one rebind.
 * executeBindings only clears the dirty flag because nothing is bound. setVariable returns true
 * for any id without storing the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.R;

public final class SubscribeBannerBinding extends ImageTextBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // These views carry no binding tag, so VIEW_IDS tells mapBindings which slot, 1 to 5, each
        // one goes into; slot 0 is the root LinearLayout.
        sparseIntArray.put(R.id.imageView14, 1);
        VIEW_IDS.put(R.id.imageView17, 2);
        VIEW_IDS.put(R.id.textView49, 3);
        VIEW_IDS.put(R.id.textView59, 4);
        VIEW_IDS.put(R.id.subbtn, 5);
    }

    public SubscribeBannerBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, VIEW_IDS));
    }

    private SubscribeBannerBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Only slots 1 and 5 become fields. Slots 2 to 4 are located but not kept.
        super(dataBindingComponent, view, (AppCompatImageView) bindings[1], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root tag is set before invalidateAll, so the binding is attached to its view before
        // the first rebind is requested.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, so hasPendingBindings reports false after the
            // first rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and ignores the value, since this binding has no variables to
        // set.
        return true;
    }
}
