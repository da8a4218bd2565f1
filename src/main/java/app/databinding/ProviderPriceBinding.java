/*
 * Binds a provider's price row. The total price goes into the subtitle view, and a rate label,
 * either mobile rate or per day, goes into the detail view. setProvider stores the model and sets
 * bit 2, invalidateAll sets bit 4, and executeBindings recomputes both texts whenever either bit
 * is set. Variable id 7 is accepted but discarded, while id 10 goes to setProvider. The title and
 * price views are located but never written here.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.ProviderModel;

public final class ProviderPriceBinding extends ProviderItemBindingBase {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Bit 2 marks a new provider and bit 4 a full invalidation. Mask 6 covers both.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.textView42, 3);
        // textView42 lands in slot 3 and tvViewDeal in slot 4. Slots 1 and 2 hold the tagged
        // subtitle and detail views, and slot 0 holds the root layout.
        viewsWithIds.put(R.id.tvViewDeal, 4);
    }

    public ProviderPriceBinding(Object bindings, View root, ConstraintLayout layout, TextView titleText, TextView subtitleText, TextView detailText, TextView priceText) {
        super(bindings, root, layout, titleText, subtitleText, detailText, priceText);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (7 == i) {
            // this layout only type-checks the value and does not bind it
            String logoUrl = (String) obj;
            return true;
        }
        if (10 == i) {
            setProvider((ProviderModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public final void setProvider(ProviderModel providerModel) {
        // The order is store, set the bit under the lock, announce id 10, then request a rebind,
        // so the next pass reads this provider.
        this.mProvider = providerModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String textViewDetailResourcesGetStringIfMobileTextViewDetailAndroidStringPer_dayTextViewDetailAndroidStringMobile_rate;
        String ProviderModelGetDisplayTotalPrice;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProviderModel providerModel = this.mProvider;
        Boolean ProviderModelIsMobileRate = null;

        if ((dirtyFlags & 6) != 0) {
            if (providerModel != null) {
                ProviderModelIsMobileRate = providerModel.isMobileRate();
                ProviderModelGetDisplayTotalPrice = providerModel.getDisplayTotalPrice();
            } else {
                ProviderModelGetDisplayTotalPrice = null;
            }
            // safeUnbox turns a null Boolean into false, so a null provider or a null flag yields
            // the per_day label. If isMobileRate() returns true, the label is the mobile_rate
            // string from the detail view's resources.
            boolean safeUnboxProviderModelIsMobileRate = ViewDataBinding.safeUnbox(ProviderModelIsMobileRate);
            if ((dirtyFlags & 6) != 0) {
                if (safeUnboxProviderModelIsMobileRate) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            textViewDetailResourcesGetStringIfMobileTextViewDetailAndroidStringPer_dayTextViewDetailAndroidStringMobile_rate
                    = detailText.getResources().getString(safeUnboxProviderModelIsMobileRate ? R.string.mobile_rate : R.string.per_day);
        } else {
            ProviderModelGetDisplayTotalPrice = null;
            textViewDetailResourcesGetStringIfMobileTextViewDetailAndroidStringPer_dayTextViewDetailAndroidStringMobile_rate = null;
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(subtitleText, ProviderModelGetDisplayTotalPrice);
            TextViewBindingAdapter.setText(detailText, textViewDetailResourcesGetStringIfMobileTextViewDetailAndroidStringPer_dayTextViewDetailAndroidStringMobile_rate);
        }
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
            // Bit 4 alone satisfies mask 6, so one invalidation rebinds both texts.
            dirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ProviderPriceBinding(View view, DataBindingComponent component) {
        // mapBindings fills five slots and places the two id-mapped views through viewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewsWithIds));
    }

    private ProviderPriceBinding(DataBindingComponent component, View view, Object[] bindings) {
        // This delegates to the field constructor and passes the binding component as its first
        // argument.
        this(component, view, (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        // invalidateAll below replaces this -1 with 4, so the first pass binds both texts.
        dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
