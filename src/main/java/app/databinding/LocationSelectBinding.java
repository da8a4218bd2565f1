/*
 * Binds a SearchViewModel to a location selection form. It shows the date text, pick-up and
 * drop-off labels, trip-dependent visibility and radio selection, and routes eight click sources
 * back into the model. Field changes and setFilterModel raise input bits in dirtyFlags.
 * executeBindings clears those bits under the lock, then re-reads and re-registers the tab
 * position, date text and both location fields as each bit requires. While it runs, it ORs higher
 * bits into its local copy to record which branch each value took, and later stages test those
 * bits to build each label in layers. Click listeners are created once in the constructor and
 * attached only on full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.callback.OnClickListener;
import app.preferences.DefaultPreferences;
import app.search.SearchViewModel;
import kotlin.jvm.internal.Intrinsics;
import views.FilterGroupView;
import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.LocationListModel;
import com.syralor.nearme.dataprovider.event_bus.MessageEvent;

public final class LocationSelectBinding extends FilterBindingBase implements ClickHandler {
    /**
     * Maps untagged views to array slots 11 to 16, while slots 0 to 10 come from binding tags.
     * Slot 11 is the top view that the constructor wraps with FilterGroupView.bind.
     */
    public static final SparseIntArray viewIdIndex;
    /**
     * Holds the input bits: 1 tab position, 2 date text, 4 drop-off field, 8 pick-up field, 16 new
     * filter model, 32 full invalidation. Bits above 32 are only added to executeBindings' local
     * copy. It starts at -1 until invalidateAll sets 32.
     */
    public long dirtyFlags = -1;
    /**
     * Holds the text view from slot 9, which gets the tab-toggling listener with source 7.
     */
    public final TextView titleText2;
    public final OnClickListener clickListener8;
    public final OnClickListener sameDropOffListener;
    public final OnClickListener popularClickListener;
    public final OnClickListener recentClickListener;
    public final OnClickListener tabOneListener;
    public final OnClickListener titleClickListener;
    public final OnClickListener tabThreeListener;
    public final OnClickListener tabTwoListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndex = sparseIntArray;
        sparseIntArray.put(R.id.topView, 11);
        viewIdIndex.put(R.id.tvSearchBtn, 12);
        viewIdIndex.put(R.id.tvRecentSearch, 13);
        viewIdIndex.put(R.id.rvRecentSearches, 14);
        viewIdIndex.put(R.id.tvPopularLocations, 15);
        viewIdIndex.put(R.id.rvPopularLocations, 16);
    }

    public LocationSelectBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdIndex));
    }

    private LocationSelectBinding(View root, DataBindingComponent bindingComponent, Object[] objects) {
        // Slot 11 may be absent from the layout, in which case the top view binding passed to the
        // base is null.
        super(bindingComponent, root, (RadioButton) objects[4], (RadioButton) objects[3], (CheckBox) objects[8], (ImageView) objects[6], (RecyclerView) objects[16], (RecyclerView) objects[14], (RadioGroup) objects[2], objects[11] != null ? FilterGroupView.bind((View) objects[11]) : null, (TextView) objects[10], (TextView) objects[7], (TextView) objects[5], (TextView) objects[15], (TextView) objects[13], (TextView) objects[12]);
        this.optionA.setTag(null);
        this.optionB.setTag(null);
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        ((NestedScrollView) objects[0]).setTag(null);
        ((ConstraintLayout) objects[1]).setTag(null);
        TextView textView = (TextView) objects[9];
        this.titleText2 = textView;
        textView.setTag(null);
        this.radioGroup.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Pairs each listener with this handler and the source id that onClick switches on.
        // executeBindings attaches them to views only when bit 32 is set.
        this.clickListener8 = new OnClickListener(this, 8);
        this.sameDropOffListener = new OnClickListener(this, 4);
        this.popularClickListener = new OnClickListener(this, 5);
        this.recentClickListener = new OnClickListener(this, 6);
        this.tabOneListener = new OnClickListener(this, 1);
        this.titleClickListener = new OnClickListener(this, 7);
        this.tabThreeListener = new OnClickListener(this, 3);
        this.tabTwoListener = new OnClickListener(this, 2);
        // Sets bit 32, so the first bind attaches every listener and reads all four observables.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 lies inside every first-stage mask (63, 49, 50, 52, 56) and is the only bit
            // that reattaches the click listeners.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 tab position, 1 date text, 2 drop-off
        // field, 3 pick-up field.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChange((ObservableField) object, fieldId);
                }
                return onChangeDropOffLoc((ObservableField) object, fieldId);
            }
            return onChangeDateText((ObservableField) object, fieldId);
        }
        return onChangeTabPos((ObservableField) object, fieldId);
    }

    private boolean onChange(ObservableField<LocationListModel> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDropOffLoc(ObservableField<LocationListModel> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateText(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabPos(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Treats variable id 10 as the filter model and rejects any other id.
        if (10 != variableId) {
            return false;
        }
        setFilterModel((SearchViewModel) variable);
        return true;
    }

    @Override
    // app.callback.ClickHandler
    public final void onClick(int sourceId) {
        Integer tabPosValue;
        Integer tabPosValue3;
        Integer tabPosValue4;
        // Sources 1 and 2 select tab 0 and tab 1. Sources 3, 5 and 8 set the origin LiveData to 2,
        // 3 and 5. Source 4 swaps locations, and sources 6 and 7 toggle the tab. Each case does
        // nothing when no filter model is set.
        switch (sourceId) {
            case 1:
                SearchViewModel filter = this.filterModel;
                if (filter != null) {
                    filter.setTabPosition(0);
                    return;
                }
                return;
            case 2:
                SearchViewModel filter2 = this.filterModel;
                if (filter2 != null) {
                    filter2.setTabPosition(1);
                    return;
                }
                return;
            case 3:
                SearchViewModel filter3 = this.filterModel;
                if (filter3 != null) {
                    filter3.getOriginLive().setValue(2);
                    return;
                }
                return;
            case 4:
                SearchViewModel filter4 = this.filterModel;
                if (filter4 != null) {
                    SearchViewModel this_ = filter4;
                    // Swaps the stored pick-up and drop-off locations through a temporary, then
                    // calls updateLocations on the model.
                    DefaultPreferences preferencesStore = (DefaultPreferences) this_.getPreferences();
                    LocationListModel pickUpLocationTemp = preferencesStore.getPickUpLocation();
                    preferencesStore.setPickUpLocation(preferencesStore.getDropOffLocation());
                    preferencesStore.setDropOffLocation(pickUpLocationTemp);
                    this_.updateLocations();
                    // Posts the current tab position on the event bus, sending a null position as
                    // 0.
                    this_.getEventBus().post(new MessageEvent.TabPos((tabPosValue = (Integer) filter4.getTabPos().get()) == null ? 0 : tabPosValue.intValue()));
                    return;
                }
                return;
            case 5:
                SearchViewModel filter5 = this.filterModel;
                if (filter5 != null) {
                    filter5.getOriginLive().setValue(3);
                    return;
                }
                return;
            case 6:
                SearchViewModel filter6 = this.filterModel;
                if (filter6 != null) {
                    if ((tabPosValue4 = (Integer) filter6.getTabPos().get()) == null) {
                        tabPosValue3 = 0;
                    } else {
                        tabPosValue3 = tabPosValue4;
                    }
                    // Toggles the tab: position 0 becomes 1 and any other value becomes 0. A null
                    // position counts as 0, so it becomes 1.
                    filter6.setTabPosition(tabPosValue3.intValue() != 0 ? 0 : 1);
                    return;
                }
                return;
            case 7:
                SearchViewModel filter7 = this.filterModel;
                if (filter7 != null) {
                    if ((tabPosValue3 = (Integer) filter7.getTabPos().get()) == null) {
                        tabPosValue = 0;
                    } else {
                        tabPosValue = tabPosValue3;
                    }
                    // Applies the same toggle as source 6.
                    filter7.setTabPosition(tabPosValue.intValue() != 0 ? 0 : 1);
                    return;
                }
                return;
            case 8:
                SearchViewModel filter8 = this.filterModel;
                if (filter8 != null) {
                    filter8.getOriginLive().setValue(5);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // app.databinding.FilterBindingBase
    public void setFilterModel(SearchViewModel filterModel) {
        this.filterModel = filterModel;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        // Uses property id 10, matching the variable id setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        boolean trip;
        int diffDropOffVisibility;
        int radioGroupCheckedButton;
        String dateText;
        ObservableField<LocationListModel> dropOffLoc;
        LocationListModel dropOffLocValue;
        boolean dropOffLocIsEmpty;
        ObservableField<LocationListModel> pickupLoc;
        LocationListModel pickupLocValue;
        boolean pickupLocIsEmpty;
        String dropOffCode;
        boolean dropOffCodeIsEmpty;
        String pickUpCode;
        boolean pickUpCodeIsEmpty;
        String pickUpName;
        String pickUpLabel;
        String dropOffName;
        String dropOffLabel;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Takes a snapshot and clears it under the lock, so bits raised while binding wait for
            // the next pass.
            this.dirtyFlags = 0;
        }
        SearchViewModel filterModel = this.filterModel;
        // Mask 63 covers all six input bits. When none is set, every value stays at its default
        // and no view is touched.
        if ((dirtyFlags & 63) != 0) {
            // Mask 49 is the tab position bit, a new model or invalidation.
            if ((dirtyFlags & 49) != 0) {
                ObservableField<Integer> tabPos = filterModel != null ? filterModel.getTabPos() : null;
                updateRegistration(0, tabPos);
                // trip is true only when the tab position is exactly 1. A null model, field or
                // value unboxes to 0 and gives false.
                trip = ViewDataBinding.safeUnbox(tabPos != null ? tabPos.get() : null) == 1;
                if ((dirtyFlags & 49) != 0) {
                    if (trip) {
                        // 139264 is bits 8192 and 131072, and 69632 is bits 4096 and 65536. They
                        // record which trip branch was taken.
                        dirtyFlags |= 139264;
                    } else {
                        dirtyFlags |= 69632;
                    }
                }
                // Tab 1 gives visibility 0 (VISIBLE) and selects the different drop-off radio
                // button. Any other tab gives 8 (GONE) and the same drop-off button.
                if (trip) {
                    diffDropOffVisibility = 0;
                } else {
                    diffDropOffVisibility = 8;
                }
                if (trip) {
                    radioGroupCheckedButton = R.id.btDiffDropOff;
                } else {
                    radioGroupCheckedButton = R.id.btSameDropOff;
                }
            } else {
                diffDropOffVisibility = 0;
                trip = false;
                radioGroupCheckedButton = 0;
            }
            // Mask 50 is the date text bit, a new model or invalidation. A null model or field
            // leaves the date text null.
            if ((dirtyFlags & 50) != 0) {
                ObservableField<String> dateTextField = filterModel != null ? filterModel.getDateText() : null;
                updateRegistration(1, dateTextField);
                if (dateTextField != null) {
                    dateText = dateTextField.get();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }
            // Mask 52 is the drop-off field, a new model or invalidation. An absent location
            // raises 32768, and a present one raises 16384, which enables reading its code below.
            if ((dirtyFlags & 52) != 0) {
                if (filterModel != null) {
                    dropOffLoc = filterModel.getDropOffLocField();
                } else {
                    dropOffLoc = null;
                }
                updateRegistration(2, dropOffLoc);
                if (dropOffLoc != null) {
                    dropOffLocValue = dropOffLoc.get();
                } else {
                    dropOffLocValue = null;
                }
                dropOffLocIsEmpty = dropOffLocValue == null;
                if ((dirtyFlags & 52) != 0) {
                    if (dropOffLocIsEmpty) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
            } else {
                dropOffLoc = null;
                dropOffLocValue = null;
                dropOffLocIsEmpty = false;
            }
            // Mask 56 is the pick-up field, a new model or invalidation. 512 marks an absent
            // location and 256 a present one.
            if ((dirtyFlags & 56) != 0) {
                if (filterModel != null) {
                    pickupLoc = filterModel.getPickUpLocField();
                } else {
                    pickupLoc = null;
                }
                updateRegistration(3, pickupLoc);
                if (pickupLoc != null) {
                    pickupLocValue = pickupLoc.get();
                } else {
                    pickupLocValue = null;
                }
                pickupLocIsEmpty = pickupLocValue == null;
                if ((dirtyFlags & 56) != 0) {
                    if (pickupLocIsEmpty) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
            } else {
                pickupLoc = null;
                pickupLocValue = null;
                pickupLocIsEmpty = false;
            }
        } else {
            diffDropOffVisibility = 0;
            dropOffLoc = null;
            dateText = null;
            trip = false;
            pickupLoc = null;
            pickupLocValue = null;
            dropOffLocValue = null;
            dropOffLocIsEmpty = false;
            pickupLocIsEmpty = false;
            radioGroupCheckedButton = 0;
        }
        // Mask 16640 is 16384 plus 256, meaning at least one location is present and its code is
        // needed.
        if ((dirtyFlags & 16640) != 0) {
            if ((dirtyFlags & 16384) != 0) {
                if (filterModel != null) {
                    // Bit 16384 is only set when a non-null location was read above, so the model
                    // exists here. The field is fetched and registered again, and the value is
                    // re-read before its code is taken.
                    dropOffLoc = filterModel.getDropOffLocField();
                }
                updateRegistration(2, dropOffLoc);
                if (dropOffLoc != null) {
                    dropOffLocValue = dropOffLoc.get();
                }
                if (dropOffLocValue != null) {
                    dropOffCode = dropOffLocValue.getApicode();
                } else {
                    dropOffCode = null;
                }
                // A null code raises 2048, so the bare name is used. A present code raises 1024,
                // which builds the name-and-code form.
                dropOffCodeIsEmpty = dropOffCode == null;
                if ((dirtyFlags & 16384) != 0) {
                    if (dropOffCodeIsEmpty) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
            } else {
                dropOffCode = null;
                dropOffCodeIsEmpty = false;
            }
            if ((dirtyFlags & 256) != 0) {
                if (filterModel != null) {
                    pickupLoc = filterModel.getPickUpLocField();
                }
                updateRegistration(3, pickupLoc);
                if (pickupLoc != null) {
                    pickupLocValue = pickupLoc.get();
                }
                if (pickupLocValue != null) {
                    pickUpCode = pickupLocValue.getApicode();
                } else {
                    pickUpCode = null;
                }
                // A null pick-up code raises 128, and a present one raises 64.
                pickUpCodeIsEmpty = pickUpCode == null;
                if ((dirtyFlags & 256) != 0) {
                    if (pickUpCodeIsEmpty) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            } else {
                pickUpCode = null;
                pickUpCodeIsEmpty = false;
            }
        } else {
            pickUpCode = null;
            dropOffCode = null;
            dropOffCodeIsEmpty = false;
            pickUpCodeIsEmpty = false;
        }
        // A label is "name (code)", the name alone when there is no code, or empty when there is no location
        if ((dirtyFlags & 192) != 0) {
            if (pickupLocValue != null) {
                pickUpName = pickupLocValue.getName();
            } else {
                pickUpName = null;
            }
            // Intrinsics.stringPlus writes a null operand as "null". For example, name "Central"
            // with code "CTR" gives "Central (CTR)", and a missing name with code "CTR" gives
            // "null (CTR)".
            pickUpLabel = (dirtyFlags & 64) != 0 ? Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(pickUpName, " ("), pickUpCode), ")") : null;
        } else {
            pickUpLabel = null;
            pickUpName = null;
        }
        if ((dirtyFlags & 3072) != 0) {
            if (dropOffLocValue != null) {
                dropOffName = dropOffLocValue.getName();
            } else {
                dropOffName = null;
            }
            dropOffLabel = (dirtyFlags & 1024) != 0 ? Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus(dropOffName, " ("), dropOffCode), ")") : null;
        } else {
            dropOffLabel = null;
            dropOffName = null;
        }
        // Later steps override earlier ones in order: the full label, then the bare name when the
        // code is null, then "" when there is no location. A label whose bits are all clear ends
        // as null, and its view is not written.
        if ((dirtyFlags & 256) != 0) {
            if (pickUpCodeIsEmpty) {
                pickUpLabel = pickUpName;
            }
        } else {
            // Also reached when the location is absent (512 rather than 256). The absent-location
            // check below then turns this null into "".
            pickUpLabel = null;
        }
        if ((dirtyFlags & 16384) != 0) {
            if (dropOffCodeIsEmpty) {
                dropOffLabel = dropOffName;
            }
        } else {
            dropOffLabel = null;
        }
        // Keeps the masks in locals because the same values decide below whether the two labels
        // are written.
        long pickUpFlags = dirtyFlags & 56;
        if (pickUpFlags != 0) {
            if (pickupLocIsEmpty) {
                pickUpLabel = "";
            }
        } else {
            pickUpLabel = null;
        }
        long dropOffFlags = dirtyFlags & 52;
        if (dropOffFlags != 0) {
            if (dropOffLocIsEmpty) {
                dropOffLabel = "";
            }
        } else {
            dropOffLabel = null;
        }
        // Attaches listeners only on full invalidation. The mapping is optionA source 2, optionB
        // 1, checkBox 6, iconView 4, titleText2 7, titleText 8, subtitleText 5, priceText 3.
        if ((dirtyFlags & 32) != 0) {
            this.optionA.setOnClickListener(this.tabTwoListener);
            this.optionB.setOnClickListener(this.tabOneListener);
            this.checkBox.setOnClickListener(this.recentClickListener);
            this.iconView.setOnClickListener(this.sameDropOffListener);
            this.titleText2.setOnClickListener(this.titleClickListener);
            this.titleText.setOnClickListener(this.clickListener8);
            this.subtitleText.setOnClickListener(this.popularClickListener);
            this.priceText.setOnClickListener(this.tabThreeListener);
        }
        if ((dirtyFlags & 49) != 0) {
            // The check box state, icon and subtitle visibility and radio selection all come from
            // the single trip value.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, trip);
            this.iconView.setVisibility(diffDropOffVisibility);
            RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, radioGroupCheckedButton);
            this.subtitleText.setVisibility(diffDropOffVisibility);
        }
        if ((dirtyFlags & 50) != 0) {
            // Writes the date string to titleText, so a null model or field sets null text.
            TextViewBindingAdapter.setText(this.titleText, dateText);
        }
        if (dropOffFlags != 0) {
            // Writes the drop-off label to subtitleText and the pick-up label to priceText. A
            // location with name N and code C shows "N (C)", one without a code shows "N", and
            // none shows "".
            TextViewBindingAdapter.setText(this.subtitleText, dropOffLabel);
        }
        if (pickUpFlags != 0) {
            TextViewBindingAdapter.setText(this.priceText, pickUpLabel);
        }
    }
}
