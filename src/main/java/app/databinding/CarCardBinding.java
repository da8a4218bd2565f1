/*
 * Binds a car rental result card from four independent inputs: a logo URL, an ads data object, a
 * car image URL and a car model. Each setter stores its value in the base class, sets its own bit
 * in dirtyFlags and requests a rebind. invalidateAll sets bit 16, which every mask in
 * executeBindings includes. executeBindings refreshes only the view groups whose input bit is set,
 * so a new logo URL leaves the price and car texts untouched. The ads block is hidden whenever the
 * ads object is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.AdsData;
import com.syralor.nearme.dataprovider.CPCModel;
import com.syralor.nearme.dataprovider.CarMainModel;
import com.syralor.nearme.dataprovider.CarModel;
import com.syralor.nearme.util.BindingAdapterKt;

public final class CarCardBinding extends CarCardBindingBase {
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    /**
     * Bits: 1 is the logo URL, 2 the ads data, 4 the car image URL, 8 the car model and 16 a full
     * invalidation. The constructor's invalidateAll overwrites this starting -1 with 16.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEX_MAP.put(R.id.iv_logo, 12);
        VIEW_INDEX_MAP.put(R.id.imageView47, 13);
        VIEW_INDEX_MAP.put(R.id.dash1, 14);
        VIEW_INDEX_MAP.put(R.id.textView33, 15);
        VIEW_INDEX_MAP.put(R.id.carView, 16);
        VIEW_INDEX_MAP.put(R.id.iv_agency1, 17);
        VIEW_INDEX_MAP.put(R.id.tvCarType, 18);
        VIEW_INDEX_MAP.put(R.id.tvDoors, 19);
        VIEW_INDEX_MAP.put(R.id.tvAC, 20);
        VIEW_INDEX_MAP.put(R.id.policy1, 21);
        VIEW_INDEX_MAP.put(R.id.policy2, 22);
        VIEW_INDEX_MAP.put(R.id.divider, 23);
        VIEW_INDEX_MAP.put(R.id.textView311, 24);
        VIEW_INDEX_MAP.put(R.id.tvBookNow, 25);
    }

    public CarCardBinding(View root, DataBindingComponent component) {
        // There are twenty-six slots: slot 0 is the root LinearLayout, slots 1 to 11 are the views
        // tagged by the layout, and slots 12 to 25 are the views found by id through
        // VIEW_INDEX_MAP.
        this(component, root, ViewDataBinding.mapBindings(component, root, 26, null, VIEW_INDEX_MAP));
    }

    private CarCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[16], (ImageView) bindings[8],
                (MaterialCardView) bindings[17], (ShapeableImageView) bindings[12], (ShapeableImageView) bindings[6],
                (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[24],
                (TextView) bindings[20], (TextView) bindings[9], (TextView) bindings[25], (TextView) bindings[7],
                (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[10]);
        // views not handed to the base binding are only type-checked
        View dashView = (View) bindings[14];
        View dividerView = (View) bindings[23];
        AppCompatImageView imageView47 = (AppCompatImageView) bindings[13];
        TextView textView33 = (TextView) bindings[15];
        // Tags are cleared only on the views that the layout tagged for mapBindings. The views
        // found by id keep theirs.
        adsLayout.setTag(null);
        carImage.setTag(null);
        logoImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        headlineText.setTag(null);
        descriptionText.setTag(null);
        cpcPriceText.setTag(null);
        totalPriceText.setTag(null);
        siteText.setTag(null);
        bagsText.setTag(null);
        brandText.setTag(null);
        passengersText.setTag(null);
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
        String logo = logoUrl;
        AdsData ads = adsData;
        String image = imageUrl;
        CarModel model = carModel;
        // Mask 0x12 combines ads bit 2 with invalidate bit 16. For example, after setAdsData(null)
        // the flags are 2, and 2 & 0x12 is nonzero. All four ads texts then become null and
        // adsVisibility becomes View.GONE.
        long adsDirty = dirtyFlags & 0x12L;
        // Zero is View.VISIBLE, so the ads block shows unless the ads object is null in this pass.
        int adsVisibility = 0;
        String displayTotalPrice = null;
        String site;
        String description;
        String localizedPrice;
        String headline;
        if (adsDirty != 0L) {
            CPCModel cpcEstimate;
            if (ads != null) {
                site = ads.getSite();
                description = ads.getDescription();
                cpcEstimate = ads.getCpcEstimate();
                headline = ads.getHeadline();
            } else {
                site = null;
                description = null;
                cpcEstimate = null;
                headline = null;
            }
            boolean adsMissing = ads == null;
            if (adsDirty != 0L) {
                dirtyFlags |= adsMissing ? 64L : 32L;
            }
            // The price comes through the nested CPC estimate. That estimate can be null even when
            // ads is present, and the price text is then cleared.
            localizedPrice = cpcEstimate != null ? cpcEstimate.getLocalizedPrice() : null;
            if (adsMissing) {
                adsVisibility = View.GONE;
            }
        } else {
            headline = null;
            localizedPrice = null;
            site = null;
            description = null;
        }
        // Masks 0x14 and 0x18 pair image bit 4 and car bit 8 with invalidate bit 16.
        long imageDirty = dirtyFlags & 0x14L;
        long carDirty = dirtyFlags & 0x18L;
        String bags;
        String passengers;
        String brand;
        if (carDirty != 0L) {
            CarMainModel car;
            // A null model gives a null total price. A null model, or a model without a car, also
            // gives null bags, brand and passengers, which overwrite the previous texts.
            if (model != null) {
                displayTotalPrice = model.getDisplayTotalPrice();
                car = model.getCar();
            } else {
                car = null;
                displayTotalPrice = null;
            }
            if (car != null) {
                passengers = car.getPassengers();
                brand = car.getBrand();
                bags = car.getBags();
            } else {
                bags = null;
                brand = null;
                passengers = null;
            }
        } else {
            bags = null;
            brand = null;
            passengers = null;
        }
        // Views are written only after every value is computed, and each group is guarded by its
        // own mask.
        if ((dirtyFlags & 0x12L) != 0L) {
            adsLayout.setVisibility(adsVisibility);
            TextViewBindingAdapter.setText(headlineText, headline);
            TextViewBindingAdapter.setText(descriptionText, description);
            TextViewBindingAdapter.setText(cpcPriceText, localizedPrice);
            TextViewBindingAdapter.setText(siteText, site);
        }
        if (imageDirty != 0L) {
            // The car image and the logo both load through the app's bindImage adapter, which
            // receives the stored URL as is.
            BindingAdapterKt.bindImage(carImage, image);
        }
        // Mask 0x11 is logo bit 1 plus invalidate bit 16.
        if ((dirtyFlags & 0x11L) != 0L) {
            BindingAdapterKt.bindImage(logoImage, logo);
        }
        if (carDirty != 0L) {
            TextViewBindingAdapter.setText(totalPriceText, displayTotalPrice);
            TextViewBindingAdapter.setText(bagsText, bags);
            TextViewBindingAdapter.setText(brandText, brand);
            TextViewBindingAdapter.setText(passengersText, passengers);
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Each known variable id goes to its typed setter, and any other id returns false. A value
        // of the wrong type makes the cast throw ClassCastException.
        if (7 == i) {
            setLogoUrl((String) obj);
            return true;
        }
        if (2 == i) {
            setAdsData((AdsData) obj);
            return true;
        }
        if (3 == i) {
            setImageUrl((String) obj);
            return true;
        }
        if (10 == i) {
            setCarModel((CarModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public final void setLogoUrl(String string) {
        this.logoUrl = string;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setAdsData(AdsData data) {
        this.adsData = data;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setImageUrl(String string) {
        this.imageUrl = string;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setCarModel(CarModel carModel) {
        this.carModel = carModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // This is true while any input bit is still set, that is, between a setter call and the
        // next executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 16 instead of OR-ing it in is enough, because bit 16 alone satisfies every
            // mask in executeBindings.
            dirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind. Only the
        // setters and invalidateAll do.
        return false;
    }
}
