/*
 * Binds a FlightLocModel to a list row: an icon picked from the location's display type, the name,
 * the city name, and an airport code shown only for airports. setFlightLoc and invalidateAll mark
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * object lock, reads the model, and writes all four views only if bit 0x1 or 0x2 was pending.
 * Display types are compared case-insensitively against airport and city; any other or null type
 * uses the other-location icon.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.DisplayTypeModel;
import com.syralor.nearme.dataprovider.FlightLocModel;
import java.util.Locale;

/**
 * FlightLocModel item binder.
 */
public final class FlightLocItemBinding extends FlightLocBinding {

    /**
     * Maps a layout id to a mapBindings slot; vDivider fills slot 5 but is kept as no field.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.vDivider, 5);
    }

    /**
     * 0x1 means a new flightLoc and 0x2 a full invalidation; higher bits are set only inside
     * executeBindings to record which branch was taken.
     */
    public long mDirtyFlags;

    public FlightLocItemBinding(Object bindingComponent, View root, ConstraintLayout layout, ImageView icon,
            TextView nameView, TextView cityView, TextView codeView) {
        super(bindingComponent, root, layout, icon, nameView, codeView, cityView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so exactly 0x2 is left pending.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 sets the location; other ids return false and change nothing.
        if (4 == variableId) {
            setFlightLoc((FlightLocModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setFlightLoc(FlightLocModel FlightLoc) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // model.
        this.flightLoc = FlightLoc;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets updates made during this pass set new bits for a later
            // pass instead of being lost.
            mDirtyFlags = 0L;
        }
        FlightLocModel flightLoc = this.flightLoc;
        long flightLocFlags = dirtyFlags & 0x3L;
        boolean typeEqualsCity = false;
        Drawable iconDrawable = null;
        String flightLocCityname;
        String flightLocApicode;
        String flightLocName;
        String typeLowerCase;
        boolean typeEqualsAirport;
        int codeVisibility;

        if (flightLocFlags != 0L) {
            DisplayTypeModel flightLocDisplayType;
            if (flightLoc != null) {
                // read flightLoc.cityname
                flightLocCityname = flightLoc.getCityname();
                // read flightLoc.displayType
                flightLocDisplayType = flightLoc.getDisplayType();
                // read flightLoc.apicode
                flightLocApicode = flightLoc.getApicode();
                // read flightLoc.name
                flightLocName = flightLoc.getName();
            } else {
                flightLocName = null;
                flightLocCityname = null;
                flightLocDisplayType = null;
                flightLocApicode = null;
            }

            String flightLocDisplayTypeType;
            if (flightLocDisplayType != null) {
                // read flightLoc.displayType.type
                flightLocDisplayTypeType = flightLocDisplayType.getType();
            } else {
                flightLocDisplayTypeType = null;
            }

            // read flightLoc.displayType.type.toLowerCase()
            typeLowerCase = (flightLocDisplayTypeType) != null ? flightLocDisplayTypeType.toLowerCase(Locale.ROOT) : null;

            if (typeLowerCase != null) {
                // read flightLoc.displayType.type.toLowerCase().equals("airport")
                typeEqualsAirport = typeLowerCase.equals("airport");
            } else {
                typeEqualsAirport = false;
            }

            // 0x10 marks that the city/other icon has to be resolved
            if (flightLocFlags != 0L) {
                // 0xa0 is 0x80 plus 0x20, and 0x50 is 0x40 plus 0x10. Only the 0x10 bit from the
                // non-airport branch triggers the city or other icon lookup below.
                dirtyFlags |= typeEqualsAirport ? 0xa0L : 0x50L;
            }

            // Example: type "AIRPORT" lowercases to "airport", so the code is VISIBLE and the
            // flight icon is used. Type "city" hides the code with GONE and uses city_icon.
            codeVisibility = typeEqualsAirport ? View.VISIBLE : View.GONE;
        } else {
            // This 0 is never applied: the views are written only when 0x1 or 0x2 is set, which is
            // exactly when the branch above runs.
            codeVisibility = 0;
            typeEqualsAirport = false;
            flightLocName = null;
            flightLocCityname = null;
            typeLowerCase = null;
            flightLocApicode = null;
        }

        long cityIconFlags = 0x10L & dirtyFlags;
        Drawable cityOrOtherIcon;
        if (cityIconFlags != 0L) {
            if (typeLowerCase != null) {
                // read flightLoc.displayType.type.toLowerCase().equals("city")
                typeEqualsCity = typeLowerCase.equals("city");
            }
            if (cityIconFlags != 0L) {
                // 0x8 and 0x4 only record the city decision; nothing later in this method reads
                // them.
                dirtyFlags |= typeEqualsCity ? 0x8L : 0x4L;
            }
            cityOrOtherIcon = AppCompatResources.getDrawable(this.icon.getContext(),
                    typeEqualsCity ? R.drawable.city_icon : R.drawable.other_loc_icon);
        } else {
            cityOrOtherIcon = null;
        }

        long bindFlags = dirtyFlags & 0x3L;
        if (bindFlags != 0L) {
            // Airport rows reach here with cityOrOtherIcon null, so the flight icon is loaded
            // instead.
            iconDrawable = typeEqualsAirport
                    ? AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.flight_icon)
                    : cityOrOtherIcon;
        }
        if (bindFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            TextViewBindingAdapter.setText(this.nameView, flightLocName);
            TextViewBindingAdapter.setText(this.cityView, flightLocCityname);
            TextViewBindingAdapter.setText(this.codeView, flightLocApicode);
            this.codeView.setVisibility(codeVisibility);
        }
    }

    public FlightLocItemBinding(View view, DataBindingComponent component) {
        // Six slots: the private constructor casts 0 to 4 to the layout, icon and three texts, and
        // slot 5 is vDivider.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private FlightLocItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        this(component, view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Immediately superseded by invalidateAll, which leaves 0x2.
        mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        // Tags the root so the binding can be retrieved from it; the child tags were cleared just
        // above.
        setRootTag(view);
        invalidateAll();
    }
}
