/*
 * Binds an ads data model to a banner layout with a headline, a description and a booking button
 * label. Setting variable id 1 or calling invalidateAll sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags and writes the three strings into the
 * text views that the base class holds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.AdsData;
import com.syralor.nearme.util.BindingAdapterKt;

public final class AdsBannerBinding extends SummaryBaseBinding {
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    /**
     * Bit 1 marks a new data model and bit 2 a full invalidation. The constructor's invalidateAll
     * replaces this starting -1 with 2 before any pass runs.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEX_MAP.put(R.id.ivBg, 4);
    }

    public AdsBannerBinding(View root, DataBindingComponent component) {
        // mapBindings fills five slots: slot 0 is the root layout, slots 1 to 3 are the text views
        // handed to the base class, and slot 4 is the background image found by id through
        // VIEW_INDEX_MAP.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEW_INDEX_MAP));
    }

    private AdsBannerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // the background image is only type-checked
        ShapeableImageView backgroundImage = (ShapeableImageView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the tags that mapBindings used to locate each view leaves those tags free.
        titleText.setTag(null);
        ((TextView) leftView).setTag(null);
        ((TextView) rightView).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed under the lock, so a setter that runs on another thread during
        // this pass sets its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdsData adsData = (AdsData) dataModel;
        // Mask 3 covers both the data-model bit and the invalidate bit, so either one rebinds all
        // three views. With a null model, all three get null text.
        long dataDirty = dirtyFlags & 3L;
        String nearmeGetHeadline;
        String nearmeGetDescription;
        String nearmeGetBookingButtonText;

        if (dataDirty != 0 && adsData != null) {
            nearmeGetHeadline = adsData.getHeadline();
            nearmeGetDescription = adsData.getDescription();
            nearmeGetBookingButtonText = adsData.getBookingButtonText();
        } else {
            nearmeGetHeadline = null;
            nearmeGetDescription = null;
            nearmeGetBookingButtonText = null;
        }
        if (dataDirty != 0) {
            TextViewBindingAdapter.setText(titleText, nearmeGetHeadline);
            // The description goes through the app's ellipsizing adapter rather than a plain
            // setText.
            BindingAdapterKt.textEllipsize((TextView) leftView, nearmeGetDescription);
            TextViewBindingAdapter.setText((TextView) rightView, nearmeGetBookingButtonText);
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (1 == i) {
            dataModel = (AdsData) obj;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            return true;
        }
        return false;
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
