/*
 * Binds a LocationListModel to a list row. The title gets the name, the subtitle the city name and
 * the price view the API code, while the icon depends on the display type. setLocationItem stores
 * the model, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2. executeBindings
 * snapshots and clears the flags under the lock, derives every value when bit 1 or 2 is set, then
 * writes all five views in one pass. Airports get the flight icon and a visible price view. Cities
 * get the city icon, and every other type the other-location icon; for both, the price view is
 * hidden.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.DisplayTypeModel;
import com.syralor.nearme.dataprovider.LocationListModel;

import androidx.appcompat.content.res.AppCompatResources;

public final class LocationItemBinding extends LocationListItemBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // vDivider is mapped to slot 5 so mapBindings can locate this untagged view; no field
        // keeps it.
        sparseIntArray.put(R.id.vDivider, 5);
    }

    /**
     * Used by the private constructor below. Called on its own, it leaves mDirtyFlags at 0 and
     * schedules no rebind.
     */
    public LocationItemBinding(Object bindingComponent, View view, ConstraintLayout layout, ImageView iconView, TextView titleView, TextView subtitleView, TextView priceView) {
        super(bindingComponent, view, layout, iconView, titleView, subtitleView, priceView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        boolean isCity;
        boolean isAirport;
        Drawable locationIcon;
        Context context;
        int priceVisibility;
        int iconRes;
        String cityname;
        String apicode;
        String name;
        String type;
        DisplayTypeModel displayType;
        // Snapshot and reset happen together under the lock, so a setLocationItem arriving
        // mid-pass sets fresh bits for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LocationListModel locationListModel = this.locationItem;
        // Bits 1 and 2 both demand a full re-derivation. A null model yields null texts, a hidden
        // price view and the other-location icon.
        if ((dirtyFlags & 3) != 0) {
            if (locationListModel != null) {
                cityname = locationListModel.getCityname();
                displayType = locationListModel.getDisplayType();
                apicode = locationListModel.getApicode();
                name = locationListModel.getName();
            } else {
                cityname = null;
                displayType = null;
                apicode = null;
                name = null;
            }
            if (displayType != null) {
                type = displayType.getType();
            } else {
                type = null;
            }
            // Locale.ROOT makes "AIRPORT" or "Airport" match the same way whatever the device
            // language.
            if (type != null) {
                type = type.toLowerCase(Locale.ROOT);
            }
            isAirport = type != null ? type.equals("airport") : false;
            if ((dirtyFlags & 3) != 0) {
                // These extra bits live only in the local copy and steer the branches below. 160
                // (32+128) marks the airport path and 80 (16+64) the non-airport path. Bit 16 then
                // gates the city check.
                dirtyFlags |= isAirport ? 160L : 80L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so only airports show the code in priceView.
            priceVisibility = isAirport ? 0 : 8;
        } else {
            // With neither bit 1 nor bit 2 set, nothing is derived and the view writes at the end
            // are skipped as well.
            isAirport = false;
            priceVisibility = 0;
            cityname = null;
            apicode = null;
            name = null;
            type = null;
        }
        // Reached only on the non-airport path, since only it sets bit 16. For example, type
        // "City" lower-cases to "city" and picks city_icon, while null or any other type picks
        // other_loc_icon.
        if ((dirtyFlags & 16) != 0) {
            isCity = type != null ? type.equals("city") : false;
            if ((dirtyFlags & 16) != 0) {
                dirtyFlags |= isCity ? 8L : 4L;
            }
            if (isCity) {
                context = this.icon.getContext();
                iconRes = R.drawable.city_icon;
            } else {
                context = this.icon.getContext();
                iconRes = R.drawable.other_loc_icon;
            }
            locationIcon = AppCompatResources.getDrawable(context, iconRes);
        } else {
            locationIcon = null;
        }
        Drawable iconDrawable = null;
        // For an airport, locationIcon is still null here and is replaced by flight_icon. For
        // example, "Airport" takes this path with priceVisibility 0.
        if ((3 & dirtyFlags) != 0) {
            if (isAirport) {
                locationIcon = AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.flight_icon);
            }
            iconDrawable = locationIcon;
        }
        // Icon, texts and price visibility are written together, so each full rebind refreshes the
        // whole row at once.
        if ((dirtyFlags & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            TextViewBindingAdapter.setText(this.titleView, name);
            TextViewBindingAdapter.setText(this.subtitleView, cityname);
            TextViewBindingAdapter.setText(this.priceView, apicode);
            this.priceView.setVisibility(priceVisibility);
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
            // Assigns 2, replacing any pending bit 1; both bits trigger the same full refresh.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.databinding.LocationListItemBinding
    public final void setLocationItem(LocationListModel locationListModel) {
        this.locationItem = locationListModel;
        synchronized (this) {
            // Synchronized to match the locked snapshot-and-clear in executeBindings.
            this.mDirtyFlags |= 1;
        }
        // 4 is the same variable id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 4 is handled; a value that isn't a LocationListModel throws ClassCastException
        // on the cast.
        if (4 != variableId) {
            return false;
        }
        setLocationItem((LocationListModel) variable);
        return true;
    }

    public LocationItemBinding(View view, DataBindingComponent component) {
        // mapBindings scans 6 slots: slots 0 to 4 are tagged views and slot 5 is the divider found
        // through VIEW_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private LocationItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        this(component, view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // -1 marks every bit dirty until invalidateAll narrows the flags to 2.
        mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        // setRootTag and invalidateAll run last, after all mapped views are stored and their tags
        // cleared.
        setRootTag(view);
        invalidateAll();
    }
}
