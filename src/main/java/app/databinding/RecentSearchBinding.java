/*
 * Binds a recent search entry to its date and location texts. setRecentSearchItems, reached
 * through variable id 8, stores the item and sets bit 1, and invalidateAll sets bit 2. When either
 * bit is set, executeBindings passes the whole item to the app's date and location adapters, which
 * build the text themselves. The location picture is located but not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.RecentSearchItems;
import com.syralor.nearme.util.BindingAdapterKt;

public final class RecentSearchBinding extends RecentSearchBindingBase {
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        VIEW_INDEX_MAP.put(R.id.ivLocationPic, 3);
    }

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation. The constructor's invalidateAll
     * replaces this -1 with 2.
     */
    public long dirtyFlags = -1L;

    public RecentSearchBinding(View root, DataBindingComponent component) {
        // There are four slots: slot 0 is the root, slot 1 the location text, slot 2 the date
        // text, and slot 3 the picture found by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, VIEW_INDEX_MAP));
    }

    private RecentSearchBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ShapeableImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        dateText.setTag(null);
        locText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed under the lock, so a bit set during this pass survives
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecentSearchItems recentSearchItems = null;
        recentSearchItems = this.recentSearchItems;

        // Both adapters receive the item even when it is null, and they decide what to show.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapterKt.dateText(dateText, recentSearchItems);
            BindingAdapterKt.LocText(locText, recentSearchItems);
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (8 == i) {
            setRecentSearchItems((RecentSearchItems) obj);
            return true;
        }
        return false;
    }

    @Override
    public final void setRecentSearchItems(RecentSearchItems recentSearchItems) {
        this.recentSearchItems = recentSearchItems;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
