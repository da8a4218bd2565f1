/*
 * Binds one saved favorite to a card that shows brand, bag count, passenger count and total price.
 * Variable id 5 stores the item and sets bit 1, and invalidateAll sets bit 2. executeBindings
 * takes and clears the flags, builds the two count labels from the car's values plus string
 * resources, and writes all four texts when either bit is set. Most views in the layout are only
 * looked up and cast, never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.CarMainModel;
import com.syralor.nearme.dataprovider.FavoriteItem;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteItemBinding extends FavoriteItemBindingBase {
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    /**
     * Bit 1 marks a new favorite and bit 2 a full invalidation. Mask 3 in executeBindings accepts
     * either one.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEX_MAP.put(R.id.tv_country, 5);
        VIEW_INDEX_MAP.put(R.id.topsec, 6);
        VIEW_INDEX_MAP.put(R.id.car_card, 7);
        VIEW_INDEX_MAP.put(R.id.imageView9, 8);
        VIEW_INDEX_MAP.put(R.id.imageView15, 9);
        VIEW_INDEX_MAP.put(R.id.iv_fav, 10);
        VIEW_INDEX_MAP.put(R.id.textView24, 11);
        VIEW_INDEX_MAP.put(R.id.textView25, 12);
        VIEW_INDEX_MAP.put(R.id.textView26, 13);
        VIEW_INDEX_MAP.put(R.id.policy1, 14);
        VIEW_INDEX_MAP.put(R.id.policy2, 15);
        VIEW_INDEX_MAP.put(R.id.textView311, 16);
        VIEW_INDEX_MAP.put(R.id.textView441, 17);
        VIEW_INDEX_MAP.put(R.id.dash2, 18);
    }

    public FavoriteItemBinding(View root, DataBindingComponent component) {
        // There are nineteen slots: slot 0 is the root, slots 1 to 4 are the four bound text
        // views, and slots 5 to 18 are the views mapped by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, null, VIEW_INDEX_MAP));
    }

    private FavoriteItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // the remaining views are only type-checked
        MaterialCardView carCard = (MaterialCardView) bindings[7];
        View dashView = (View) bindings[18];
        ImageView imageView15 = (ImageView) bindings[9];
        ImageView imageView9 = (ImageView) bindings[8];
        AppCompatImageView favoriteIcon = (AppCompatImageView) bindings[10];
        TextView policy1 = (TextView) bindings[14];
        TextView policy2 = (TextView) bindings[15];
        TextView textView24 = (TextView) bindings[11];
        TextView textView25 = (TextView) bindings[12];
        TextView textView26 = (TextView) bindings[13];
        TextView textView311 = (TextView) bindings[16];
        TextView textView441 = (TextView) bindings[17];
        ConstraintLayout topSection = (ConstraintLayout) bindings[6];
        TextView countryText = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        brandText.setTag(null);
        bagsText.setTag(null);
        passengersText.setTag(null);
        priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FavoriteItem favoriteItem = favorite;
        long favoriteDirty = dirtyFlags & 3L;
        String brand = null;
        String passengersLabel;
        String bagsLabel;
        String displayTotalPrice;
        // Every value is recomputed from the current favorite in any pass where a bit is set.
        // Nothing is kept between passes.
        if (favoriteDirty != 0L) {
            CarMainModel car;
            if (favoriteItem != null) {
                displayTotalPrice = favoriteItem.getDisplayTotalPrice();
                car = favoriteItem.getCar();
            } else {
                displayTotalPrice = null;
                car = null;
            }
            String bags = null;
            String passengers;
            // Without a car, brand and both counts stay unset, while the price can still come from
            // the favorite itself.
            if (car != null) {
                brand = car.getBrand();
                bags = car.getBags();
                passengers = car.getPassengers();
            } else {
                passengers = null;
            }
            // Each label is the count, a space, then a string resource. For example, bags "3"
            // becomes "3 " followed by the bags string. The resource is read from the target view,
            // so it follows that view's context configuration.
            String bagsPrefix = Intrinsics.stringPlus(bags, " ");
            String passengersPrefix = Intrinsics.stringPlus(passengers, " ");
            bagsLabel = new StringBuilder(bagsPrefix).append(bagsText.getResources().getString(R.string.bags)).toString();
            passengersLabel = new StringBuilder(passengersPrefix).append(passengersText.getResources().getString(R.string.passengers)).toString();
        } else {
            bagsLabel = null;
            passengersLabel = null;
            displayTotalPrice = null;
        }
        if (favoriteDirty != 0L) {
            TextViewBindingAdapter.setText(brandText, brand);
            TextViewBindingAdapter.setText(bagsText, bagsLabel);
            TextViewBindingAdapter.setText(passengersText, passengersLabel);
            TextViewBindingAdapter.setText(priceText, displayTotalPrice);
        }
    }

    /**
     * Only id 5 is accepted. The cast throws if obj is not a FavoriteItem, and a null item leaves
     * brand and price empty on the next pass.
     */
    @Override
    public final boolean setVariable(int i, Object obj) {
        if (5 == i) {
            favorite = (FavoriteItem) obj;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(5);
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
            // Invalidation overwrites a pending bit 1 with 2. Both are inside mask 3, so the next
            // pass still rebinds everything.
            dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
