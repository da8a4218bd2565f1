/*
 * Binds an OfferItem to a row's icon and name text. setItem stores the item, raises bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings clears the bits under the lock
 * and, when either is set, passes the icon to BindingAdapterKt.bindimgres and the name to the text
 * view. No observable fields are registered, so only those two calls cause updates.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syralor.nearme.dataprovider.OfferItem;
import com.syralor.nearme.util.BindingAdapterKt;

public final class OfferItemBinding extends OfferItemBaseBinding {
    public long dirtyFlags = -1;

    public OfferItemBinding(View root, DataBindingComponent bindingComponent) {
        // Asks for three slots, all found by binding tags (root, icon and name), so no untagged-id
        // table is passed.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private OfferItemBinding(View root, DataBindingComponent bindingComponent, Object[] objects) {
        super(bindingComponent, root, (ImageView) objects[1], (TextView) objects[2]);
        this.icon.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 makes the next executeBindings push values even when no item has been set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Treats variable id 10 as the offer item and rejects any other id.
        if (10 != variableId) {
            return false;
        }
        setItem((OfferItem) variable);
        return true;
    }

    @Override // app.databinding.OfferItemBaseBinding
    public void setItem(OfferItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        Integer icon;
        String name;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OfferItem item = this.item;
        // Mask 3 is an item change (1) or invalidation (2). With no item, null icon and name are
        // still pushed, so the views do not keep old values.
        if ((j & 3) == 0 || item == null) {
            icon = null;
            name = null;
        } else {
            icon = item.getIcon();
            name = item.getName();
        }
        if ((j & 3) != 0) {
            BindingAdapterKt.bindimgres(this.icon, icon);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }
}
