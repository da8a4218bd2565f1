/*
 * Binds a traveller-count screen to a TravellerViewModel. Six plus/minus image buttons forward
 * clicks to onActionSelected with a GuestsAction, and three text views show the adult, child and
 * infant counts. Pending work lives in mDirtyFlags: bits 0x1, 0x2, 0x4 and 0x8 mark a change in
 * childCount, adultCount, totalCount or infantCount, 0x10 marks a new view model and 0x20 a full
 * refresh. setViewModel, invalidateAll and the onChange handlers set bits and request a rebind.
 * executeBindings later takes the bits, recomputes only the values whose masks match, re-registers
 * the observed fields and switches each button between its active and grey icon.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.travellers.GuestsAction;
import app.travellers.TravellerViewModel;
import app.callback.ClickHandler;
import app.callback.OnClickListener;
import com.syralor.nearme.R;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Implements ClickHandler so each OnClickListener field can call back into onClick with its own
 * source id.
 */
public final class GuestsBinding extends GuestsBindingBase implements ClickHandler {
    /**
     * Maps view ids to slots 10–23 of the array that mapBindings fills; slots 0–9 are left out of
     * this map and are the views whose tags the constructor clears.
     */
    public static final SparseIntArray VIEW_IDS;
    public final OnClickListener adultsAddListener;
    public final OnClickListener adultsSubListener;
    public final OnClickListener childrenAddListener;
    public final OnClickListener childrenSubListener;
    public final OnClickListener infantsAddListener;
    public final OnClickListener infantsSubListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20; every
     * later read or write holds the lock on this.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.ivBack, 10);
        sparseIntArray.put(R.id.header_title, 11);
        sparseIntArray.put(R.id.tvTraveller, 12);
        sparseIntArray.put(R.id.tvAdults, 13);
        sparseIntArray.put(R.id.tvAdultsInfo, 14);
        sparseIntArray.put(R.id.tvChildren, 15);
        sparseIntArray.put(R.id.tvChildrenInfo, 16);
        sparseIntArray.put(R.id.tvInfant, 17);
        sparseIntArray.put(R.id.tvInfantInfo, 18);
        sparseIntArray.put(R.id.view, 19);
        sparseIntArray.put(R.id.tvClass, 20);
        sparseIntArray.put(R.id.rvClass, 21);
        sparseIntArray.put(R.id.clBottom, 22);
        sparseIntArray.put(R.id.btnProceed, 23);
    }

    public GuestsBinding(View root2, DataBindingComponent bindingComponent) {
        // mapBindings walks root2 and returns a 24-slot array that the private constructor casts
        // into typed views by index.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 24, null, VIEW_IDS));
    }

    private GuestsBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, (TextView) bindings[23], (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[10], (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[9], (ImageView) bindings[7], (RecyclerView) bindings[21], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[8]);
        // Resets the tags on the bound views and the root layout once the lookup is done; slot 0,
        // the root ConstraintLayout, is used only for this.
        this.adultsAdd.setTag(null);
        this.adultsSub.setTag(null);
        this.childrenAdd.setTag(null);
        this.childrenSub.setTag(null);
        this.infantsAdd.setTag(null);
        this.infantsSub.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.adultsCount.setTag(null);
        this.childrenCount.setTag(null);
        this.infantsCount.setTag(null);
        // Links root2 to this binding, so a later lookup of the binding from the root view returns
        // this instance.
        setRootTag(root2);
        // Source ids must match the cases in onClick: 1/2 adult minus/plus, 3/4 child minus/plus,
        // 5/6 infant minus/plus; swapping two would send a button's click to the wrong
        // GuestsAction.
        this.childrenAddListener = new OnClickListener(this, 4);
        this.infantsAddListener = new OnClickListener(this, 6);
        this.infantsSubListener = new OnClickListener(this, 5);
        this.adultsSubListener = new OnClickListener(this, 1);
        this.adultsAddListener = new OnClickListener(this, 2);
        this.childrenSubListener = new OnClickListener(this, 3);

        // Runs last so the six listeners already exist when the first executeBindings attaches
        // them under bit 0x20.
        invalidateAll();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId) {
        // Reads mViewModel at click time, so a click before setViewModel, or after a null view
        // model is set, does nothing; unknown ids fall to default and are ignored.
        switch (sourceId) {
            case 1: {
                TravellerViewModel viewModel1 = this.mViewModel;
                if (viewModel1 != null) {
                    GuestsAction action = GuestsAction.ADULT_MINUS;
                    viewModel1.onActionSelected(action);
                }
                break;
            }
            case 2: {
                TravellerViewModel viewModel1 = this.mViewModel;
                if (viewModel1 != null) {
                    GuestsAction action = GuestsAction.ADULT_PLUS;
                    viewModel1.onActionSelected(action);
                }
                break;
            }
            case 3: {
                TravellerViewModel viewModel1 = this.mViewModel;
                if (viewModel1 != null) {
                    GuestsAction action = GuestsAction.CHILD_MINUS;
                    viewModel1.onActionSelected(action);
                }
                break;
            }
            case 4: {
                TravellerViewModel viewModel1 = this.mViewModel;
                if (viewModel1 != null) {
                    GuestsAction action = GuestsAction.CHILD_PLUS;
                    viewModel1.onActionSelected(action);
                }
                break;
            }
            case 5: {
                TravellerViewModel viewModel1 = this.mViewModel;
                if (viewModel1 != null) {
                    GuestsAction action = GuestsAction.INFANT_MINUS;
                    viewModel1.onActionSelected(action);
                }
                break;
            }
            case 6: {
                TravellerViewModel viewModel1 = this.mViewModel;
                if (viewModel1 != null) {
                    GuestsAction action = GuestsAction.INFANT_PLUS;
                    viewModel1.onActionSelected(action);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stores the view model, marks 0x10 so every view-model block in executeBindings reruns,
     * notifies property 10 (the id setVariable accepts) and schedules a rebind; the views change
     * only when executeBindings runs, not here.
     */
    @Override
    public final void setViewModel(TravellerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Takes and clears the bits under the lock, so a change that arrives during the pass sets
     * fresh bits that are kept for a later pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TravellerViewModel viewModel = this.mViewModel;
        // Every output starts null or false, and each view is written only under the same mask
        // that computed its value, so a skipped block never pushes its default to the screen.
        Drawable childSubDrawable = null;
        boolean totalAtMax = false;
        Drawable childAddDrawable = null;
        Drawable adultAddDrawable = null;
        ObservableField<Integer> gue_adultsCount = null;
        Integer adultsCountValue = null;
        boolean moreThanOneAdult = false;
        ObservableField<Integer> gue_infantsCount = null;
        Integer gue_infantsCountValue = null;
        Drawable infantSubDrawable = null;
        String childCountText = null;
        String adultCountText = null;
        String infantCountText = null;

        // Skips all reads when none of the six input bits is set.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x31 covers the children count, a new view model or a full refresh; childrenSub gets
            // sub_icon only when the count is above 0, so 0 children gives sub_grey.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<Integer> gue_childrenCount;
                if (viewModel != null) {
                    // read viewModel.childCount
                    gue_childrenCount = viewModel.childCount;
                } else {
                    gue_childrenCount = null;
                }
                // Points local field 0 at the current childCount, so later set() calls on it reach
                // onChangeViewModelChildrenCount.
                updateRegistration(0, gue_childrenCount);

                Integer childrenCountValue;
                if (gue_childrenCount != null) {
                    // read viewModel.childCount.get()
                    childrenCountValue = gue_childrenCount.get();
                } else {
                    childrenCountValue = null;
                }
                if (childrenCountValue != null) {
                    childCountText = childrenCountValue.toString();
                }

                // safeUnbox turns a null count into 0, so a missing view model or field leaves the
                // minus button grey.
                boolean childSubSelected = ViewDataBinding.safeUnbox(childrenCountValue) > 0;
                // Bits 0x10000 and 0x20000 only record which branch was taken; nothing later in
                // this method tests them, nor the other branch bits set the same way except 0x400
                // and 0x200000.
                if ((dirtyFlags & 0x31L) != 0L) {
                    if (childSubSelected) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                Context childSubContext = this.childrenSub.getContext();
                if (childSubSelected) {
                    childSubDrawable = AppCompatResources.getDrawable(childSubContext, R.drawable.sub_icon);
                } else {
                    childSubDrawable = AppCompatResources.getDrawable(childSubContext, R.drawable.sub_grey);
                }
            }
            // 0x3e covers adult, total or infant changes plus a new view model or full refresh.
            // totalAtMax holds when totalCount equals maxTravellers, e.g. total 9 with max 9; with
            // no view model both sides are 0, so it is true.
            if ((dirtyFlags & 0x3eL) != 0L) {
                int maxTotal;
                ObservableField<Integer> thirdObjectGuetotalCount;
                if (viewModel != null) {
                    maxTotal = viewModel.maxTravellers;
                    // read viewModel.totalCount
                    thirdObjectGuetotalCount = viewModel.totalCount;
                } else {
                    thirdObjectGuetotalCount = null;
                    maxTotal = 0;
                }
                updateRegistration(2, thirdObjectGuetotalCount);

                Integer thirdObjectGuetotalCountValue;
                if (thirdObjectGuetotalCount != null) {
                    // read viewModel.totalCount.get()
                    thirdObjectGuetotalCountValue = thirdObjectGuetotalCount.get();
                } else {
                    thirdObjectGuetotalCountValue = null;
                }

                totalAtMax = ViewDataBinding.safeUnbox(thirdObjectGuetotalCountValue) == maxTotal;

                if ((dirtyFlags & 0x34L) != 0L) {
                    if (totalAtMax) {
                        dirtyFlags |= 0x80080L;
                    } else {
                        dirtyFlags |= 0x40040L;
                    }
                }

                // 0x400 marks a total below the maximum; together with 0x200000 it decides whether
                // the adult/infant comparison further down runs.
                if ((dirtyFlags & 0x3eL) != 0L) {
                    if (totalAtMax) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // The adult and child plus icons depend only on totalAtMax, so they are refreshed
                // only for 0x34 (total, view model, full refresh): add_grey at the maximum,
                // add_icon below it.
                if ((dirtyFlags & 0x34L) != 0L) {
                    Context childAddContext = this.childrenAdd.getContext();
                    if (totalAtMax) {
                        childAddDrawable = AppCompatResources.getDrawable(childAddContext, R.drawable.add_grey);
                    } else {
                        childAddDrawable = AppCompatResources.getDrawable(childAddContext, R.drawable.add_icon);
                    }
                    Context adultAddContext = this.adultsAdd.getContext();
                    if (totalAtMax) {
                        adultAddDrawable = AppCompatResources.getDrawable(adultAddContext, R.drawable.add_grey);
                    } else {
                        adultAddDrawable = AppCompatResources.getDrawable(adultAddContext, R.drawable.add_icon);
                    }
                }
            }
            // 0x3a covers adult or infant changes plus a new view model or full refresh;
            // moreThanOneAdult needs at least 2 adults, so 1 adult leaves the adult minus button
            // grey.
            if ((dirtyFlags & 0x3aL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.adultCount
                    gue_adultsCount = viewModel.adultCount;
                } else {
                    gue_adultsCount = null;
                }
                updateRegistration(1, gue_adultsCount);

                if (gue_adultsCount != null) {
                    // read viewModel.adultCount.get()
                    adultsCountValue = gue_adultsCount.get();
                } else {
                    adultsCountValue = null;
                }

                moreThanOneAdult = ViewDataBinding.safeUnbox(adultsCountValue) > 1;

                if ((dirtyFlags & 0x3aL) != 0L) {
                    if (moreThanOneAdult) {
                        // 0x200000 means more than one adult and allows adultSubEnabled to be
                        // computed below.
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // The adult text updates only for 0x32, so an infant change re-evaluates the adult
                // minus rule without rewriting the adult count.
                if ((dirtyFlags & 0x32L) != 0L && adultsCountValue != null) {
                    adultCountText = adultsCountValue.toString();
                }
            }
            // 0x38 covers infant changes plus a new view model or full refresh; the infant minus
            // icon is sub_icon only with at least one infant.
            if ((dirtyFlags & 0x38L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.infantCount
                    gue_infantsCount = viewModel.infantCount;
                } else {
                    gue_infantsCount = null;
                }
                updateRegistration(3, gue_infantsCount);

                if (gue_infantsCount != null) {
                    // read viewModel.infantCount.get()
                    gue_infantsCountValue = gue_infantsCount.get();
                } else {
                    gue_infantsCountValue = null;
                }

                boolean hasInfants = ViewDataBinding.safeUnbox(gue_infantsCountValue) > 0;
                if (gue_infantsCountValue != null) {
                    infantCountText = gue_infantsCountValue.toString();
                }
                if ((dirtyFlags & 0x38L) != 0L) {
                    if (hasInfants) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                Context infantSubContext = this.infantsSub.getContext();
                infantSubDrawable = AppCompatResources.getDrawable(infantSubContext, hasInfants ? R.drawable.sub_icon : R.drawable.sub_grey);
            }
        }

        // infantAddDisabled: infants already match the adults; adultSubEnabled: every infant still has an adult
        boolean infantAddDisabled;
        boolean adultSubEnabled;
        // Runs only when this pass found more than one adult (0x200000) or a total below the
        // maximum (0x400); both counts are read again because the adult or infant block above may
        // have been skipped, e.g. when only the total changed.
        if ((dirtyFlags & 0x200400L) != 0L) {
            if (viewModel != null) {
                // read viewModel.adultCount
                gue_adultsCount = viewModel.adultCount;
                // read viewModel.infantCount
                gue_infantsCount = viewModel.infantCount;
            }
            updateRegistration(1, gue_adultsCount);
            updateRegistration(3, gue_infantsCount);

            Integer gue_adultsCountValue;
            if (gue_adultsCount != null) {
                gue_adultsCountValue = gue_adultsCount.get();
            } else {
                // Falls back to the value read above when no view model is set; both are then null
                // and unbox to 0.
                gue_adultsCountValue = adultsCountValue;
            }

            Integer infantsValue;
            if (gue_infantsCount != null) {
                infantsValue = gue_infantsCount.get();
            } else {
                infantsValue = gue_infantsCountValue;
            }

            int classOuterAdultsCountValue = ViewDataBinding.safeUnbox(gue_adultsCountValue);
            int infantCountValue = ViewDataBinding.safeUnbox(infantsValue);

            // With 3 adults, 2 infants and the total below the maximum, adultSubEnabled is true
            // and infantAddDisabled is false; with 2 adults and 2 infants, infantAddDisabled
            // becomes true.
            adultSubEnabled = (dirtyFlags & 0x200000L) != 0L && infantCountValue <= classOuterAdultsCountValue;
            infantAddDisabled = (dirtyFlags & 0x400L) != 0L && infantCountValue >= classOuterAdultsCountValue;
        } else {
            infantAddDisabled = false;
            adultSubEnabled = false;
        }

        Drawable infantAddDrawable;
        // A total at the maximum overrides the adult comparison, so the infant plus button is
        // add_grey whenever totalAtMax holds.
        if ((dirtyFlags & 0x3eL) != 0L) {
            if (totalAtMax) {
                infantAddDisabled = true;
            }
            if ((dirtyFlags & 0x3eL) != 0L) {
                if (infantAddDisabled) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            Context infantAddContext = this.infantsAdd.getContext();
            if (infantAddDisabled) {
                infantAddDrawable = AppCompatResources.getDrawable(infantAddContext, R.drawable.add_grey);
            } else {
                infantAddDrawable = AppCompatResources.getDrawable(infantAddContext, R.drawable.add_icon);
            }
        } else {
            infantAddDrawable = null;
        }

        Drawable adultSubDrawable;
        // The adult minus button is sub_icon only with more than one adult and no more infants
        // than adults, e.g. 2 adults and 3 infants gives sub_grey.
        if ((dirtyFlags & 0x3aL) != 0L) {
            if (!moreThanOneAdult) {
                adultSubEnabled = false;
            }
            if ((dirtyFlags & 0x3aL) != 0L) {
                if (adultSubEnabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            Context adultSubContext = this.adultsSub.getContext();
            if (adultSubEnabled) {
                adultSubDrawable = AppCompatResources.getDrawable(adultSubContext, R.drawable.sub_icon);
            } else {
                adultSubDrawable = AppCompatResources.getDrawable(adultSubContext, R.drawable.sub_grey);
            }
        } else {
            adultSubDrawable = null;
        }

        // Listeners are attached only on a full refresh (0x20); they hold this binding rather than
        // the view model, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.adultsAdd.setOnClickListener(this.adultsAddListener);
            this.adultsSub.setOnClickListener(this.adultsSubListener);
            this.childrenAdd.setOnClickListener(this.childrenAddListener);
            this.childrenSub.setOnClickListener(this.childrenSubListener);
            this.infantsAdd.setOnClickListener(this.infantsAddListener);
            this.infantsSub.setOnClickListener(this.infantsSubListener);
        }
        // With 0x2 or 0x8 alone this guard fails and the adult and child plus icons keep their
        // previous images.
        if ((dirtyFlags & 0x34L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.adultsAdd, adultAddDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.childrenAdd, childAddDrawable);
        }
        if ((dirtyFlags & 0x3aL) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.adultsSub, adultSubDrawable);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.childrenSub, childSubDrawable);
            TextViewBindingAdapter.setText(this.childrenCount, childCountText);
        }
        if ((dirtyFlags & 0x3eL) != 0L) {
            // infantsAdd is set under 0x3e, so a change in adults, infants or total re-evaluates
            // it.
            ImageViewBindingAdapter.setImageDrawable(this.infantsAdd, infantAddDrawable);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.infantsSub, infantSubDrawable);
            TextViewBindingAdapter.setText(this.infantsCount, infantCountText);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.adultsCount, adultCountText);
        }
    }

    /**
     * Reports pending work while any bit set by setViewModel, invalidateAll or an onChange handler
     * has not yet been taken by executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites rather than ORs: every input mask tested in executeBindings contains 0x20, so
     * 0x20 alone makes one pass recompute every value.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Local ids 0–3 are those given to updateRegistration in executeBindings: 0 children, 1
     * adults, 2 total, 3 infants; any other id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelChildrenCount((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelAdultsCount((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelTotalCount((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelInfantsCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change an ObservableField reports on set, marks 0x1;
     * returning true tells the base class a rebind is needed.
     */
    private boolean onChangeViewModelChildrenCount(ObservableField<Integer> ViewModelChildrenCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * adultCount sets 0x2, which reruns the adult block and, through 0x3e, the infant plus icon.
     */
    private boolean onChangeViewModelAdultsCount(ObservableField<Integer> ViewModelAdultsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * totalCount sets 0x4, which matches only the 0x3e and 0x34 blocks, the plus icons.
     */
    private boolean onChangeViewModelTotalCount(ObservableField<Integer> ViewModelTotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * infantCount sets 0x8, rerunning the infant views and, through 0x3a and 0x3e, the adult minus
     * and infant plus icons.
     */
    private boolean onChangeViewModelInfantsCount(ObservableField<Integer> ViewModelInfantsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 10, the id setViewModel notifies, and returns false for any other;
     * a value of another type throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((TravellerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
