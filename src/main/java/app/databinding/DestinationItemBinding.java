/*
 * Binds a DestinationModel to a list row: an icon chosen from the destination's display type, plus
 * its name and city name. setDestination and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, reads the
 * model, and writes the views only when bit 0x1 or 0x2 was pending. The type is matched
 * case-insensitively: airport picks the flight icon, city the city icon, and anything else,
 * including a null model or type, the other-location icon.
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
import com.syralor.nearme.dataprovider.DestinationModel;
import com.syralor.nearme.dataprovider.DisplayType;
import java.util.Locale;

/** DestinationModel item binder. */
public final class DestinationItemBinding extends DestinationItemBindingBase {
  // Ids views
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Maps layout ids to slots in the mapBindings array; these three views are located, but none
    // is kept as a field.
    VIEW_IDS.put(R.id.vDivider, 4);
    VIEW_IDS.put(R.id.tvHotelCount, 5);
    VIEW_IDS.put(R.id.tvHotelText, 6);
  }

  // DirtyFlag
  public long mDirtyFlags;

  public DestinationItemBinding(Object bindingComponent, View root, ConstraintLayout layout,
      ImageView icon, TextView nameText, TextView cityText) {
    super(bindingComponent, root, layout, icon, nameText, cityText);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment rather than OR, so a pending 0x1 is replaced; 0x2 alone still rewrites every
      // view.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is accepted; any other id changes nothing and returns false.
    if (4 == variableId) {
      setDestination((DestinationModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setDestination(DestinationModel Destination) {
    this.mDestination = Destination;
    synchronized (this) {
      // The bit is set under the same lock executeBindings uses to clear flags, so this change
      // cannot be lost between read and reset.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never dirty this binding.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing under the lock means a change that arrives during this pass sets fresh
      // bits for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
      DestinationModel destination = mDestination;
      long destinationFlags = dirtyFlags & 0x3L;
      boolean typeEqualsCity = false;
      Drawable iconDrawable = null;
      String destinationCityname;
      String destinationName;
      String typeLowerCase;
      boolean typeEqualsAirport;

      if (destinationFlags != 0L) {
        DisplayType destinationDisplayType;
        if (destination != null) {
          // read destination.cityname
          destinationCityname = destination.getCityname();
          // read destination.displayType
          destinationDisplayType = destination.getDisplayType();
          // read destination.name
          destinationName = destination.getName();
        } else {
          destinationName = null;
          destinationCityname = null;
          destinationDisplayType = null;
        }
        String destinationDisplayTypeType;
        if (destinationDisplayType != null) {
          // read destination.displayType.type
          destinationDisplayTypeType = destinationDisplayType.getType();
        } else {
          destinationDisplayTypeType = null;
        }
        // Locale.ROOT keeps the lowercasing independent of the device locale, so for example
        // "AIRPORT" becomes "airport" even under a Turkish locale.
        typeLowerCase = (destinationDisplayTypeType) != null
            ? destinationDisplayTypeType.toLowerCase(Locale.ROOT)
            : null;
        // read destination.displayType.type.toLowerCase().equals("airport")
        if (typeLowerCase != null) {
          typeEqualsAirport = typeLowerCase.equals("airport");
        } else {
          typeEqualsAirport = false;
        }
        // 0x4 marks that the city/other icon has to be resolved
        if (destinationFlags != 0L) {
          if (typeEqualsAirport) {
              // 0x8 and 0x4 record the airport decision; only 0x4 leads to resolving the city or
              // other icon below.
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }
      } else {
        typeEqualsAirport = false;
        destinationName = null;
        destinationCityname = null;
        typeLowerCase = null;
      }

      long cityIconFlags = dirtyFlags & 0x4L;
      Drawable cityOrOtherIcon;
      // Example: type "City" gives "city", so city_icon is loaded. A null destination also reaches
      // here with typeLowerCase null and loads other_loc_icon.
      if (cityIconFlags != 0L) {
        if (typeLowerCase != null) {
          // read destination.displayType.type.toLowerCase().equals("city")
          typeEqualsCity = typeLowerCase.equals("city");
        }
        if (cityIconFlags != 0L) {
          dirtyFlags |= typeEqualsCity ? 0x20L : 0x10L;
        }
        cityOrOtherIcon = AppCompatResources.getDrawable(this.icon.getContext(),
            typeEqualsCity ? R.drawable.city_icon : R.drawable.other_loc_icon);
      } else {
        cityOrOtherIcon = null;
      }

      long bindFlags = dirtyFlags & 0x3L;
      if (bindFlags != 0L) {
        // For airport types cityOrOtherIcon is still null, and the flight icon is loaded instead.
        iconDrawable = typeEqualsAirport
            ? AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.flight_icon)
            : cityOrOtherIcon;
      }
      // batch finished
      if (bindFlags != 0L) {
        ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
        TextViewBindingAdapter.setText(this.nameText, destinationName);
        TextViewBindingAdapter.setText(this.cityText, destinationCityname);
      }
  }

    public DestinationItemBinding(View view, DataBindingComponent component) {
        // mapBindings fills 7 slots: the private constructor casts slots 0 to 3 to the layout,
        // icon and two texts, and slots 4 to 6 come from VIEW_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, VIEW_IDS));
    }

    private DestinationItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        this(component, view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // Immediately replaced by invalidateAll below, which leaves only 0x2.
        mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        // Tagging the root with this binding lets the binding be found again from its root view;
        // the child tags were cleared above.
        setRootTag(view);
        invalidateAll();
    }
}
