/*
 * Binds a filter screen's views to a FilterViewModel. executeBindings reads the model's LiveData
 * values and pushes them into the text views, image views and recyclers held by FilterBinding;
 * those values are the passenger and bag counts, the disabled states of the add and remove
 * buttons, two section visibility flags, and the price and selection labels. Changes are tracked
 * in the shared dirtyFlags bit set, which setViewModel and onFieldChange OR into and invalidateAll
 * resets, all under the object lock; executeBindings takes and clears it, then updates only the
 * views whose mask it hits. Clicks run the other way, through OnClickListener instances whose
 * integer id onClick(int) turns into a view model call or a count step.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syralor.nearme.dataprovider.CountClassModel;
import com.syralor.nearme.dataprovider.FilterModel2;

import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

import java.util.Collections;
import java.util.List;

import app.filter.FilterViewModel;
import app.callback.ClickHandler;
import app.callback.OnClickListener;
import androidx.appcompat.content.res.AppCompatResources;

public final class FilterBindingImpl extends FilterBinding implements ClickHandler {

    // Binding indices of views that only carry an id and no expressions.
    public static final SparseIntArray viewIndices;

    /**
     * Pending-update bits. Bits 0x1 to 0x200 match the ten LiveData slots registered in
     * executeBindings, 0x400 marks a new view model, and 0x800 forces a full pass that also
     * attaches click listeners. The value starts at -1 with every bit set, until invalidateAll in
     * the constructor replaces it with 0x800.
     */
    public long dirtyFlags = -1L;

    /**
     * Each listener carries the id later passed to onClick(int), and that id does not follow the
     * field's number: mCallback1 carries 2, mCallback2 carries 1, and the rest carry their number
     * minus one. They are attached to views only in a pass that has bit 0x800 set.
     */
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback9;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback10;
    public final OnClickListener mCallback8;
    public final OnClickListener mCallback12;
    public final OnClickListener mCallback7;
    public final OnClickListener mCallback13;
    public final OnClickListener mCallback6;
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback11;
    public final OnClickListener mCallback4;

    static {
        // Fills slots 20 to 38 of the view array; the constructor casts slots 33, 34, 35 and 37
        // from here to RangeSeekBar, TextView and RecyclerView.
        viewIndices = new SparseIntArray();
        viewIndices.put(com.syralor.nearme.R.id.catname, 20);
        viewIndices.put(com.syralor.nearme.R.id.view, 21);
        viewIndices.put(com.syralor.nearme.R.id.nestedScrollView, 22);
        viewIndices.put(com.syralor.nearme.R.id.view2, 23);
        viewIndices.put(com.syralor.nearme.R.id.textView37, 24);
        viewIndices.put(com.syralor.nearme.R.id.llPassengers, 25);
        viewIndices.put(com.syralor.nearme.R.id.textView63, 26);
        viewIndices.put(com.syralor.nearme.R.id.llBags, 27);
        viewIndices.put(com.syralor.nearme.R.id.textView76, 28);
        viewIndices.put(com.syralor.nearme.R.id.view3, 29);
        viewIndices.put(com.syralor.nearme.R.id.textView78, 30);
        viewIndices.put(com.syralor.nearme.R.id.clPrice, 31);
        viewIndices.put(com.syralor.nearme.R.id.textView84, 32);
        viewIndices.put(com.syralor.nearme.R.id.rangeSeekBar, 33);
        viewIndices.put(com.syralor.nearme.R.id.textView86, 34);
        viewIndices.put(com.syralor.nearme.R.id.textView87, 35);
        viewIndices.put(com.syralor.nearme.R.id.view4, 36);
        viewIndices.put(com.syralor.nearme.R.id.menurecycler, 37);
        viewIndices.put(com.syralor.nearme.R.id.llShowCars, 38);
    }

    /**
     * Receives the views collected by mapBindings, indexed 0 to 38, and hands them to
     * FilterBinding in the order its constructor takes them.
     */
    private FilterBindingImpl(DataBindingComponent DataBindingComponent, View dataBindingView,
                              Object[] arrobject) {
        super(DataBindingComponent, dataBindingView
              , (TextView) arrobject[19], (ImageView) arrobject[10], (ImageView) arrobject[13],
              (ImageView) arrobject[8], (ImageView) arrobject[11], (ImageView) arrobject[1],
              (RecyclerView) arrobject[37], (RangeSeekBar) arrobject[33],
              (RecyclerView) arrobject[5], (RecyclerView) arrobject[18], (TextView) arrobject[2],
              (TextView) arrobject[3], (TextView) arrobject[6], (TextView) arrobject[4],
              (TextView) arrobject[7], (TextView) arrobject[14], (TextView) arrobject[17],
              (TextView) arrobject[9], (TextView) arrobject[12], (TextView) arrobject[15],
              (TextView) arrobject[34], (TextView) arrobject[35], (TextView) arrobject[16]);
        this.footerActionText.setTag(null);
        this.passengerAddImage.setTag(null);
        this.bagAddImage.setTag(null);
        this.passengerRemoveImage.setTag(null);
        this.bagRemoveImage.setTag(null);
        this.closeImage.setTag(null);
        ((ConstraintLayout) arrobject[0]).setTag(null);
        this.topRecycler.setTag(null);
        this.bottomRecycler.setTag(null);
        this.headerActionText.setTag(null);
        this.topTitleText.setTag(null);
        this.topSelectionText.setTag(null);
        this.topActionText.setTag(null);
        this.passengerActionText.setTag(null);
        this.bagActionText.setTag(null);
        this.bottomActionText.setTag(null);
        this.passengerCountText.setTag(null);
        this.bagCountText.setTag(null);
        this.infoText.setTag(null);
        this.bottomTitleText.setTag(null);
        this.setRootTag(dataBindingView);
        // The first argument is the click id handled in onClick(int)
        this.mCallback1 = new OnClickListener(this, 2);
        this.mCallback9 = new OnClickListener(this, 9);
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback10 = new OnClickListener(this, 8);
        this.mCallback8 = new OnClickListener(this, 7);
        this.mCallback12 = new OnClickListener(this, 11);
        this.mCallback7 = new OnClickListener(this, 6);
        this.mCallback13 = new OnClickListener(this, 12);
        this.mCallback6 = new OnClickListener(this, 5);
        this.mCallback5 = new OnClickListener(this, 4);
        this.mCallback11 = new OnClickListener(this, 10);
        this.mCallback4 = new OnClickListener(this, 3);
        // Must come after the listeners are created, because the pass it requests attaches them;
        // it also drops the initial -1 so that only the full-pass bit remains.
        this.invalidateAll();
    }

    public FilterBindingImpl(View dataBindingView, DataBindingComponent dataBindingComponent) {
        // 39 is the array size, one slot for each index 0 to 38 that the private constructor
        // reads.
        this(dataBindingComponent, dataBindingView, ViewDataBinding.mapBindings(dataBindingComponent,
                                                                                dataBindingView,
                                                                                39, null,
                                                                                viewIndices));
    }

    /**
     * Dispatches a click by listener id. Ids 1 to 5 and 10 to 12 forward a fixed option number to
     * onOptionClicked: 1 sends 1, 2 sends 4, 3 sends 5, 4 sends 2, 5 sends 6, 10 sends 7, 11 sends
     * 8 and 12 sends 3. Ids 6 to 9 step the passenger or bag count through its allowed values. An
     * unknown id, or a click with no view model attached, does nothing.
     */
    @Override
    public final void onClick(int v) {
        // Fallback for when the model has no list of allowed values. Because it is empty, the step
        // cases then change nothing but still call updateCountButtons.
        List<Integer> list = Collections.emptyList();
        switch (v) {
            default: {
                return;
            }
            // From mCallback13 on footerActionText.
            case 12: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                filterViewModel.onOptionClicked(
                        3);
                return;
            }
            // From mCallback12 on bottomActionText.
            case 11: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                filterViewModel.onOptionClicked(
                        8);
                return;
            }
            // From mCallback11 on bagActionText.
            case 10: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                filterViewModel.onOptionClicked(
                        7);
                return;
            }
            // Bag add, from mCallback9 on bagAddImage. The allowed counts are the model's bags
            // values, and the empty fallback is kept when the model, its bags or their values are
            // null.
            case 9: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                List<Integer> list2 =
                        list;
                try {
                    // The cast and getValue sit inside the outer try, so a failure here is printed
                    // and the case still reaches updateCountButtons.
                    FilterModel2 filterModel =
                            (FilterModel2) filterViewModel.filterModel.getValue();
                    if (filterModel != null) {
                        CountClassModel bags = filterModel.getBags();
                        if (bags != null) {
                            List<Integer> values = bags.getValues();
                            if (values != null) {
                                list2 = values;
                            }
                        }
                    }
                    if (!list2.isEmpty()) {
                        MutableLiveData<Integer> bagCount =
                                filterViewModel.bagCount;
                        try {
                            Object object = bagCount.getValue();
                            // With no count stored yet, the step starts from 1; the boxed Integer
                            // matches list entries through equals inside indexOf.
                            if (object == null)
                                object =
                                        1;
                            // Step to the next allowed bag count
                            bagCount.setValue(list2.get(list2.indexOf(object) + 1));
                        } catch (Exception exception) {
                            // Reached when the step runs off the list. With values [1, 2, 3, 4]
                            // and a count of 4, indexOf gives 3 and get(4) throws, so the count
                            // stays 4. A count missing from the list gives indexOf -1, so get(0)
                            // sets the first value instead.
                            exception.printStackTrace();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Runs after every attempt, whether the count changed, the list was empty or a
                // step threw.
                filterViewModel.updateCountButtons();
                return;
            }
            // Bag remove, from mCallback10 on bagRemoveImage; it uses the same lookup as id 9 but
            // steps back one position.
            case 8: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                List<Integer> list1 =
                        list;
                try {
                    FilterModel2 filterModel =
                            (FilterModel2) filterViewModel.filterModel.getValue();
                    if (filterModel != null) {
                        CountClassModel bags = filterModel.getBags();
                        if (bags != null) {
                            List<Integer> values = bags.getValues();
                            if (values != null) {
                                list1 = values;
                            }
                        }
                    }
                    if (!list1.isEmpty()) {
                        MutableLiveData<Integer> bagCount =
                                filterViewModel.bagCount;
                        try {
                            Object object = bagCount.getValue();
                            if (object == null)
                                object =
                                        1;
                            // Step to the previous allowed bag count
                            bagCount.setValue(list1.get(list1.indexOf(object) - 1));
                        } catch (Exception exception) {
                            // With values [1, 2, 3, 4] and a count of 1, indexOf gives 0 and
                            // get(-1) throws, so the count stays 1. A count missing from the list
                            // gives get(-2), which also throws and leaves the value unchanged.
                            exception.printStackTrace();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                filterViewModel.updateCountButtons();
                return;
            }
            // Passenger add, from mCallback8 on passengerAddImage; it reads the passengers values
            // instead of bags and writes passengerCount.
            case 7: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                List<Integer> integerList =
                        list;
                try {
                    FilterModel2 filterModel =
                            (FilterModel2) filterViewModel.filterModel.getValue();
                    if (filterModel != null) {
                        CountClassModel passengers = filterModel.getPassengers();
                        if (passengers != null) {
                            List<Integer> values = passengers.getValues();
                            if (values != null) {
                                integerList = values;
                            }
                        }
                    }
                    // An empty list, including the fallback when the model has no passengers
                    // values, skips the step entirely.
                    if (!integerList.isEmpty()) {
                        MutableLiveData<Integer> passengerCount =
                                filterViewModel.passengerCount;
                        try {
                            Object object = passengerCount.getValue();
                            if (object == null)
                                object =
                                        1;
                            // Step to the next allowed passenger count
                            passengerCount.setValue(integerList.get(integerList.indexOf(object) + 1));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                filterViewModel.updateCountButtons();
                return;
            }
            // Passenger remove, from mCallback7 on passengerRemoveImage; it mirrors id 8 on the
            // passenger values, so the first value is the floor.
            case 6: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                List<Integer> list1 =
                        list;
                try {
                    FilterModel2 filterModel =
                            (FilterModel2) filterViewModel.filterModel.getValue();
                    if (filterModel != null) {
                        CountClassModel passengers = filterModel.getPassengers();
                        if (passengers != null) {
                            List<Integer> values = passengers.getValues();
                            if (values != null) {
                                list1 = values;
                            }
                        }
                    }
                    if (!list1.isEmpty()) {
                        MutableLiveData<Integer> passengerCount =
                                filterViewModel.passengerCount;
                        try {
                            Object object = passengerCount.getValue();
                            if (object == null)
                                object =
                                        1;
                            // Step to the previous allowed passenger count
                            passengerCount.setValue(list1.get(list1.indexOf(object) - 1));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                filterViewModel.updateCountButtons();
                return;
            }
            // From mCallback6 on passengerActionText.
            case 5: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                filterViewModel.onOptionClicked(
                        6);
                return;
            }
            // From mCallback5 on topSelectionText.
            case 4: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                filterViewModel.onOptionClicked(
                        2);
                return;
            }
            // From mCallback4 on topActionText.
            case 3: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                filterViewModel.onOptionClicked(
                        5);
                return;
            }
            // From mCallback1 on headerActionText.
            case 2: {
                FilterViewModel filterViewModel =
                        this.viewModel;
                if (filterViewModel == null) {
                    return;
                }
                filterViewModel.onOptionClicked(
                        4);
                return;
            }
            // Id 1, from mCallback2 on closeImage, leaves the switch and is handled by the code
            // after it.
            case 1:
        }
        FilterViewModel filterViewModel =
                this.viewModel;
        if (filterViewModel == null) {
            return;
        }
        filterViewModel.onOptionClicked(1);
    }

    /**
     * Stores the model, sets bit 0x400 and reports property id 10, the same id setVariable
     * accepts. Bit 0x400 is in every value mask of executeBindings but not in the listener mask,
     * so the next pass recomputes every view value without reattaching listeners.
     */
    @Override
    public final void setViewModel(FilterViewModel object) {
        this.viewModel = object;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Copies and clears dirtyFlags under the lock, so changes flagged during the pass are kept for
     * the next one. Each value is computed only when its LiveData bit, 0x400 or 0x800 is set.
     * Every LiveData read follows an updateLiveDataRegistration call whose slot number is what
     * onFieldChange later receives, which is how a LiveData change sets its matching bit. A null
     * view model gives null texts and drawables and hides both sections.
     */
    @Override
    public final void executeBindings() {
        long l3;
        synchronized (this) {
            l3 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterViewModel filterViewModel = this.viewModel;
        MutableLiveData<String> selectionLabel = null;
        Drawable bagAddDrawable;
        Drawable passengerAddDrawable;
        Drawable bagRemoveDrawable;
        boolean topVisible;
        int topVisibility;
        int bottomVisibility;
        Drawable passengerRemoveDrawable;
        String bagCountString;
        String passengerCountString;
        String selectionString;
        String infoString;
        // 0xfff covers all twelve bits that dirtyFlags can hold; when none is set, every value
        // falls to its default in the else branch.
        if ((l3 & 0xfffL) != 0L) {
            // 0xc01 is passengerCount slot 0 plus the new view model and full-pass bits, the same
            // pattern every mask below follows.
            if ((l3 & 0xc01L) != 0L) {
                LiveData<Integer> passengerCount = filterViewModel != null ? filterViewModel.passengerCount : null;
                this.updateLiveDataRegistration(0, passengerCount);
                Integer value = passengerCount != null ? passengerCount.getValue() : null;
                passengerCountString = value != null ? value.toString() : null;
            } else {
                passengerCountString = null;
            }
            long l10 = l3 & 0xc02L;
            if (l10 != 0L) {
                LiveData<Boolean> bagAddDisabled = filterViewModel != null ? filterViewModel.bagAddDisabled : null;
                this.updateLiveDataRegistration(1, bagAddDisabled);
                // safeUnbox turns a null Boolean into false, so a missing flag shows the enabled
                // add_icon rather than add_grey.
                boolean bl = ViewDataBinding.safeUnbox(bagAddDisabled != null ? bagAddDisabled.getValue() : null);
                if (l10 != 0L) {
                    // These extra bits exist only in the local copy, which is never written back
                    // to dirtyFlags.
                    l3 |= bl ? 0x8000000L : 0x4000000L;
                }
                bagAddDrawable = bl
                        ? AppCompatResources.getDrawable(this.bagAddImage.getContext(), com.syralor.nearme.R.drawable.add_grey)
                        : AppCompatResources.getDrawable(this.bagAddImage.getContext(), com.syralor.nearme.R.drawable.add_icon);
            } else {
                bagAddDrawable = null;
            }
            long l7 = l3 & 0xc04L;
            if (l7 != 0L) {
                LiveData<Boolean> passengerAddDisabled = filterViewModel != null ? filterViewModel.passengerAddDisabled : null;
                this.updateLiveDataRegistration(2, passengerAddDisabled);
                boolean bl = ViewDataBinding.safeUnbox(passengerAddDisabled != null ? passengerAddDisabled.getValue() : null);
                if (l7 != 0L) {
                    l3 |= bl ? 0x2000000L : 0x1000000L;
                }
                passengerAddDrawable = bl
                        ? AppCompatResources.getDrawable(this.passengerAddImage.getContext(), com.syralor.nearme.R.drawable.add_grey)
                        : AppCompatResources.getDrawable(this.passengerAddImage.getContext(), com.syralor.nearme.R.drawable.add_icon);
            } else {
                passengerAddDrawable = null;
            }
            long l8 = l3 & 0xc08L;
            if (l8 != 0L) {
                LiveData<Boolean> bagRemoveDisabled = filterViewModel != null ? filterViewModel.bagRemoveDisabled : null;
                this.updateLiveDataRegistration(3, bagRemoveDisabled);
                boolean bl = ViewDataBinding.safeUnbox(bagRemoveDisabled != null ? bagRemoveDisabled.getValue() : null);
                if (l8 != 0L) {
                    l3 |= bl ? 0x80000L : 0x40000L;
                }
                Context context = this.bagRemoveImage.getContext();
                bagRemoveDrawable = bl
                        ? AppCompatResources.getDrawable(context, com.syralor.nearme.R.drawable.sub_grey)
                        : AppCompatResources.getDrawable(context, com.syralor.nearme.R.drawable.sub_icon);
            } else {
                bagRemoveDrawable = null;
            }
            if ((l3 & 0xc10L) != 0L) {
                LiveData<Integer> bagCount = filterViewModel != null ? filterViewModel.bagCount : null;
                this.updateLiveDataRegistration(4, bagCount);
                Integer value = bagCount != null ? bagCount.getValue() : null;
                bagCountString = value != null ? value.toString() : null;
            } else {
                bagCountString = null;
            }
            // 0xe20 adds the moreLabel bit 0x200 to the hasCarClasses mask, because the selection
            // label's visibility depends on both values.
            long l4 = l3 & 0xe20L;
            if (l4 != 0L) {
                LiveData<Boolean> topSectionVisible = filterViewModel != null ? filterViewModel.hasCarClasses : null;
                this.updateLiveDataRegistration(5, topSectionVisible);
                topVisible = ViewDataBinding.safeUnbox(topSectionVisible != null ? topSectionVisible.getValue() : null);
                if (l4 != 0L) {
                    // Bit 0x2000 requests the selection label visibility below
                    l3 |= topVisible ? 0x2000L : 0x1000L;
                }
                if ((l3 & 0xc20L) != 0L) {
                    l3 |= topVisible ? 0x8000L : 0x4000L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE. The top recycler and title hide when
                // hasCarClasses is false or null, but only when 0x20, 0x400 or 0x800 is set. A
                // pass caused by moreLabel alone leaves topVisibility at 0, and that value is not
                // applied because the 3104 mask excludes 0x200.
                topVisibility = (l3 & 0xc20L) != 0L && !topVisible ? 8 : 0;
            } else {
                topVisible = false;
                topVisibility = 0;
            }
            if ((l3 & 0xc40L) != 0L) {
                LiveData<String> infoLabel = filterViewModel != null ? filterViewModel.averagePriceText : null;
                this.updateLiveDataRegistration(6, infoLabel);
                infoString = infoLabel != null ? infoLabel.getValue() : null;
            } else {
                infoString = null;
            }
            long l5 = l3 & 0xc80L;
            if (l5 != 0L) {
                LiveData<Boolean> bottomSectionVisible = filterViewModel != null ? filterViewModel.hasGroupItems : null;
                this.updateLiveDataRegistration(7, bottomSectionVisible);
                boolean bl = ViewDataBinding.safeUnbox(bottomSectionVisible != null ? bottomSectionVisible.getValue() : null);
                if (l5 != 0L) {
                    l3 |= bl ? 0x200000L : 0x100000L;
                }
                // Hides the bottom recycler and title when hasGroupItems is false or null.
                bottomVisibility = !bl ? 8 : 0;
            } else {
                bottomVisibility = 0;
            }
            long l6 = l3 & 0xd00L;
            if (l6 != 0L) {
                LiveData<Boolean> passengerRemoveDisabled = filterViewModel != null ? filterViewModel.passengerRemoveDisabled : null;
                this.updateLiveDataRegistration(8, passengerRemoveDisabled);
                boolean bl = ViewDataBinding.safeUnbox(passengerRemoveDisabled != null ? passengerRemoveDisabled.getValue() : null);
                if (l6 != 0L) {
                    l3 |= bl ? 0x800000L : 0x400000L;
                }
                passengerRemoveDrawable = AppCompatResources.getDrawable(this.passengerRemoveImage.getContext(),
                        bl ? com.syralor.nearme.R.drawable.sub_grey
                        : com.syralor.nearme.R.drawable.sub_icon);
            } else {
                passengerRemoveDrawable = null;
            }
            if ((l3 & 0xe00L) != 0L) {
                selectionLabel = filterViewModel != null ? filterViewModel.moreLabel : null;
                this.updateLiveDataRegistration(9, selectionLabel);
                selectionString = selectionLabel != null ? selectionLabel.getValue() : null;
            } else {
                selectionString = null;
            }
        } else {
            selectionString = null;
            passengerRemoveDrawable = null;
            passengerAddDrawable = null;
            bagRemoveDrawable = null;
            bagAddDrawable = null;
            passengerCountString = null;
            bagCountString = null;
            infoString = null;
            bottomVisibility = 0;
            topVisible = false;
            topVisibility = 0;
        }
        // 0x2000 is set above only when the top section is visible during a pass that touches
        // 0xe20, so the label text is checked for emptiness only in that case.
        long l12 = l3 & 0x2000L;
        int selectionVisibility;
        if (l12 != 0L) {
            LiveData<String> topSelectionLabel = filterViewModel != null ? filterViewModel.moreLabel : selectionLabel;
            this.updateLiveDataRegistration(9, topSelectionLabel);
            if (topSelectionLabel != null) {
                selectionString = topSelectionLabel.getValue();
            }
            // For example, moreLabel holding null or an empty string gives hasSelection false and
            // selectionVisibility 8, hiding topSelectionText; any non-empty text gives 0 and shows
            // it.
            boolean hasSelection = selectionString != null && selectionString.length() != 0;
            if (l12 != 0L) {
                l3 |= hasSelection ? 0x20000L : 0x10000L;
            }
            selectionVisibility = hasSelection ? 0 : 8;
        } else {
            selectionVisibility = 0;
        }
        // A hidden top section wins over the label check. When this mask is clear,
        // selectionTextVisibility is 0 but is never applied.
        long l2 = l3 & 0xe20L;
        // The selection label only shows inside a visible top section
        int selectionTextVisibility = l2 != 0L ? (!topVisible ? 8 : selectionVisibility) : 0;
        // 2048 is 0x800, which only invalidateAll stores, so listeners are attached on a full pass
        // and not on view model or LiveData changes.
        if ((l3 & 2048) != 0L) {
            this.footerActionText.setOnClickListener(this.mCallback13);
            this.passengerAddImage.setOnClickListener(this.mCallback8);
            this.bagAddImage.setOnClickListener(this.mCallback9);
            this.passengerRemoveImage.setOnClickListener(this.mCallback7);
            this.bagRemoveImage.setOnClickListener(this.mCallback10);
            this.closeImage.setOnClickListener(this.mCallback2);
            this.headerActionText.setOnClickListener(this.mCallback1);
            this.topSelectionText.setOnClickListener(this.mCallback5);
            this.topActionText.setOnClickListener(this.mCallback4);
            this.passengerActionText.setOnClickListener(this.mCallback6);
            this.bagActionText.setOnClickListener(this.mCallback11);
            this.bottomActionText.setOnClickListener(this.mCallback12);
        }
        // Each mask below is 0xc00 plus the bit of the LiveData feeding that view; for example,
        // 3076 is 0xc04 for passengerAddDisabled and 3328 is 0xd00 for passengerRemoveDisabled.
        if ((l3 & 3076) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.passengerAddImage,
                                                     passengerAddDrawable);
        }
        if ((l3 & 3074) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.bagAddImage,
                                                     bagAddDrawable);
        }
        if ((l3 & 3328) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.passengerRemoveImage,
                                                     passengerRemoveDrawable);
        }
        if ((l3 & 3080) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.bagRemoveImage,
                                                     bagRemoveDrawable);
        }
        // 3104 is 0xc20, so visibility is reapplied only for hasCarClasses changes, a new view
        // model or a full pass.
        if ((l3 & 3104) != 0L) {
            this.topRecycler.setVisibility(topVisibility);
            this.topTitleText.setVisibility(topVisibility);
        }
        if ((l3 & 3200) != 0L) {
            this.bottomRecycler.setVisibility(bottomVisibility);
            this.bottomTitleText.setVisibility(bottomVisibility);
        }
        // 3584 is 0xe00: new moreLabel text, a new view model or a full pass.
        if ((l3 & 3584) != 0L) {
            TextViewBindingAdapter.setText(this.topSelectionText,
                                           selectionString);
        }
        if (l2 != 0L) {
            this.topSelectionText.setVisibility(selectionTextVisibility);
        }
        if ((l3 & 3073) != 0L) {
            TextViewBindingAdapter.setText(this.passengerCountText,
                                           passengerCountString);
        }
        if ((l3 & 3088) != 0L) {
            TextViewBindingAdapter.setText(this.bagCountText,
                                           bagCountString);
        }
        if ((l3 & 3136) != 0L) {
            TextViewBindingAdapter.setText(this.infoText,
                                           infoString);
        }
    }

    /**
     * True while any bit is set, including bits from onFieldChange or setViewModel that
     * executeBindings has not consumed yet. The check takes the same lock that guards every write
     * to the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs, so pending LiveData bits are dropped. 0x800 is part of every value
     * mask and of the listener mask, so the next pass still recomputes and applies all of them.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2048;
        }
        this.requestRebind();
    }

    /**
     * n2 is the slot passed to updateLiveDataRegistration: 0 passengerCount, 1 bagAddDisabled, 2
     * passengerAddDisabled, 3 bagRemoveDisabled, 4 bagCount, 5 hasCarClasses, 6 averagePriceText,
     * 7 hasGroupItems, 8 passengerRemoveDisabled and 9 moreLabel. Each case sets bit 1 << n2, so
     * slot 9 sets 0x200. Only field id 0 counts as a change; any other field id or an unknown slot
     * returns false and leaves dirtyFlags untouched.
     */
    @Override
    public final boolean onFieldChange(int n2, Object object, int n3) {
        switch (n2) {
            default: {
                return false;
            }
            case 9: {
                if (n3 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x200;
                    return true;
                }
            }
            case 8: {
                if (n3 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x100;
                    return true;
                }
            }
            case 7: {
                if (n3 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x80;
                    return true;
                }
            }
            case 6: {
                if (n3 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x40;
                    return true;
                }
            }
            case 5: {
                if (n3 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x20;
                    return true;
                }
            }
            case 4: {
                if (n3 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x10;
                    return true;
                }
            }
            case 3: {
                if (n3 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                    return true;
                }
            }
            case 2: {
                if (n3 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                    return true;
                }
            }
            case 1: {
                if (n3 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    return true;
                }
            }
            // Slot 0, passengerCount, falls through to the code after the switch and sets bit 0x1.
            case 0:
        }
        if (n3 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
            return true;
        }
    }

    /**
     * Id 10 is the view model variable, the same id setViewModel reports. Any other id returns
     * false and changes nothing.
     */
    @Override
    public final boolean setVariable(int n2, Object object) {
        if (10 == n2) {
            this.setViewModel((FilterViewModel) object);
            return true;
        }
        return false;
    }
}
