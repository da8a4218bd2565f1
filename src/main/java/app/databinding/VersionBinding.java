/*
 * Binds a layout with no variables, whose two text views are passed to
 * BindingAdapterKt.bindversionset with TRUE on each full rebind. The constructor maps nine slots:
 * three tagged views plus six untagged ones found through VIEW_IDS. The image in slot 3 and the
 * text views in slots 2 and 1 go to BaseItemBinding. invalidateAll then sets bit 1 and requests
 * the rebind that executeBindings performs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.R;
import com.syralor.nearme.util.BindingAdapterKt;

public final class VersionBinding extends BaseItemBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slots 3 to 8 belong to untagged views that mapBindings finds by id; slots 0 to 2 are
        // tagged.
        sparseIntArray.put(R.id.imageView2, 3);
        VIEW_IDS.put(R.id.catname, 4);
        VIEW_IDS.put(R.id.imageView3, 5);
        VIEW_IDS.put(R.id.tvAppName, 6);
        VIEW_IDS.put(R.id.textView20, 7);
        VIEW_IDS.put(R.id.tvDesigned, 8);
    }

    public VersionBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, VIEW_IDS));
    }

    private VersionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes titleView and slot 1 subtitleView; slots 4 to 8 are located but not kept.
        super(dataBindingComponent, view, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only the tagged views (root, title and subtitle) have their tags cleared; the views
        // found by id are left alone.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 comes only from invalidateAll, so this runs on the first rebind and on every later
        // full invalidation. What bindversionset writes is decided inside that adapter.
        if ((dirtyFlags & 1) != 0) {
            Boolean bool = Boolean.TRUE;
            BindingAdapterKt.bindversionset(this.titleView, bool);
            BindingAdapterKt.bindversionset(this.subtitleView, bool);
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
        // Accepts every id and stores nothing, since there are no variables.
        return true;
    }
}
