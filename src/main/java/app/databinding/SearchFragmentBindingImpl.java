/*
 * Binds a search screen layout to a SearchViewModel: the constructor locates the views and builds
 * three click callbacks, setViewModel and onFieldChange record what changed as bits in
 * mDirtyFlags, and executeBindings later turns those bits into visibility and text updates. Each
 * LiveData read during a pass is registered under a local slot 0 to 7, so a later change to it
 * calls onFieldChange with that slot and marks the matching bit. executeBindings also sets higher,
 * pass-only bits to record which side of each nested visibility condition was taken, so a later
 * value is read when an earlier condition has not already decided the outcome. Clicks go through
 * onClick, which forwards a page index to the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.syralor.nearme.R;
import com.syralor.nearme.util.Event;

import app.callback.ClickHandler;
import app.callback.OnClickListener;
import app.search2.SearchViewModel;

import java.util.List;

public final class SearchFragmentBindingImpl extends SearchBinding implements ClickHandler {
    /**
     * Maps layout ids of views that carry no binding expression to slots 20 to 33 of the array
     * that mapBindings fills; the constructor reads slots 21, 24, 25, 29 and 33 from it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llSearch, 20);
        sViewsWithIds.put(R.id.tabkey_recycler, 21);
        sViewsWithIds.put(R.id.loadtext, 22);
        sViewsWithIds.put(R.id.loadtext1, 23);
        sViewsWithIds.put(R.id.ll_load2, 24);
        sViewsWithIds.put(R.id.saved_recycler, 25);
        sViewsWithIds.put(R.id.iv_no_result, 26);
        sViewsWithIds.put(R.id.tv_no_result, 27);
        sViewsWithIds.put(R.id.tv_error_msg, 28);
        sViewsWithIds.put(R.id.main_loader, 29);
        sViewsWithIds.put(R.id.lottie, 30);
        sViewsWithIds.put(R.id.tv_loader_text, 31);
        sViewsWithIds.put(R.id.tvLoaderText2, 32);
        sViewsWithIds.put(R.id.ivPulsingView, 33);
    }

    /**
     * Slot 10 of the binding array; it receives callback2 when bit 9 is dirty in executeBindings.
     */
    public final MaterialTextView actionText;
    /**
     * Each callback is built with this binding and a source id of 1, 2 or 3 matching the cases in
     * onClick; executeBindings attaches callback1 to headerIcon, callback2 to actionText and
     * callback3 to optionButton.
     */
    public final OnClickListener callback1;
    public final OnClickListener callback2;
    public final OnClickListener callback3;
    /**
     * Shown only while the view model reports refreshing, together with loadingShimmer; both use
     * refreshingVisibility in executeBindings.
     */
    public final LinearProgressIndicator progressIndicator;
    public final ShimmerFrameLayout loadingShimmer;
    // bits 0-7 track the observed LiveData, bit 8 the view model, bit 9 a full rebind
    public long mDirtyFlags = -1L;

    /**
     * Walks root and fills a 34-slot array: slots below 20 hold views the layout marks for
     * binding, including included layouts, and slots 20 to 33 come from sViewsWithIds.
     */
    public SearchFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }

    /**
     * Casts array slots to the view types the superclass expects; the slot order must match the
     * order mapBindings assigned, or a cast fails or two views get swapped. Ends with
     * invalidateAll so the first pass binds every value.
     */
    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[33],
                (TextView) bindings[24], (LinearLayout) bindings[8],
                (ConstraintLayout) bindings[9],
                (ShimmerFrameLayout) bindings[11],
                (ConstraintLayout) bindings[29],
                (RecyclerView) bindings[25],
                (RecyclerView) bindings[21],
                (TextView) bindings[3], (TextView) bindings[13],
                (TextView) bindings[7], (TextView) bindings[2],
                (TextView) bindings[6]);
        // Clears the layout tags that mapBindings used to locate each view; the views stay
        // reachable through the fields set here.
        this.headerIcon.setTag(null);
        this.resultsLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.errorLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionText = (MaterialTextView) bindings[10];
        this.actionText.setTag(null);
        // backendLayout is tag-cleared but kept in no field, and nothing in executeBindings
        // touches it.
        LinearLayout backendLayout = (LinearLayout) bindings[12];
        backendLayout.setTag(null);

        // Slots 14 to 19 hold included layouts; each present one is bound on its own, and a null
        // slot is skipped.
        if (bindings[14] != null) {
            DataBindingUtil.bind((View) bindings[14]);
        }
        if (bindings[15] != null) {
            DataBindingUtil.bind((View) bindings[15]);
        }
        if (bindings[16] != null) {
            DataBindingUtil.bind((View) bindings[16]);
        }
        if (bindings[17] != null) {
            DataBindingUtil.bind((View) bindings[17]);
        }
        if (bindings[19] != null) {
            DataBindingUtil.bind((View) bindings[19]);
        }
        if (bindings[18] != null) {
            DataBindingUtil.bind((View) bindings[18]);
        }
        this.progressIndicator = (LinearProgressIndicator) bindings[4];
        this.progressIndicator.setTag(null);
        this.loadingShimmer = (ShimmerFrameLayout) bindings[5];
        this.loadingShimmer.setTag(null);
        this.dateText.setTag(null);
        this.optionButton.setTag(null);
        this.emptyStateLayout.setTag(null);
        this.errorMessageText.setTag(null);
        this.emptyStateText.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding(root)
        // finds it again.
        setRootTag(root);
        // The callbacks capture this binding, not the view model, so a view model set later is
        // still the one that clicks reach.
        this.callback1 = new OnClickListener(this, 1);
        this.callback2 = new OnClickListener(this, 2);
        this.callback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Reads the viewModel field at click time, so a click before setViewModel, or after it is set
     * to null, does nothing, and an unknown id falls through. Example: a tap on actionText arrives
     * as id 2 and calls setPageIndex(9); headerIcon gives 1 and optionButton gives 3.
     */
    @Override
    public final void onClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                final SearchViewModel vm = viewModel;
                if (vm != null) {
                    vm.setPageIndex(1);
                }
                break;
            }
            case 2: {
                final SearchViewModel vm = viewModel;
                if (vm != null) {
                    vm.setPageIndex(9);
                }
                break;
            }
            case 3: {
                final SearchViewModel vm = viewModel;
                if (vm != null) {
                    vm.setPageIndex(3);
                }
                break;
            }
        }
    }

    /**
     * Assigns 512 (bit 9) instead of OR-ing it in: every base mask in executeBindings (0x301,
     * 0x304, 0x308, 0x33e, 0x3b6, 0x340, 0x200) includes bit 9, so this one bit makes the next
     * pass read every LiveData and attach the click listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512;
        }
        // requestRebind schedules executeBindings rather than running it now.
        requestRebind();
    }

    /**
     * True while any dirty bit remains, whether from invalidateAll, setViewModel or a LiveData
     * change not yet applied; executeBindings clears the field at its start.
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
     * Only variable id 10 is accepted, and its value must be a SearchViewModel or null, otherwise
     * the cast throws; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 8, which every base mask in executeBindings includes, so the next pass re-reads
     * each LiveData from the new model and moves each slot's registration to it; with null, each
     * value falls back to null or false. Bit 9 is not set, so click listeners are not reattached;
     * they read the field at click time anyway.
     */
    @Override
    public final void setViewModel(SearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot a LiveData was registered under in executeBindings, and each
     * handler sets the matching low bit (slot 0 gives 0x1, slot 7 gives 0x80). Returning true
     * tells the base class a rebind is needed; an unknown slot returns false. Each cast must match
     * the LiveData type registered at that slot.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelDateLiveData((MutableLiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelLoadedLiveData((MutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelErrorView((LiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelRefreshingView((LiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelLoadingView((LiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelFinishedLiveData((MutableLiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelErrorMessageLiveData((MutableLiveData<String>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelEventView((LiveData<Event>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * fieldId 0 is what a LiveData change reports; any other id is ignored and returns false, so
     * no rebind is requested.
     */
    private boolean onChangeViewModelDateLiveData(MutableLiveData<String> ViewModelDateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadedLiveData(MutableLiveData<Boolean> ViewModelLoadedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorView(LiveData<Boolean> ViewModelErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRefreshingView(LiveData<Boolean> ViewModelRefreshingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingView(LiveData<Boolean> ViewModelLoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFinishedLiveData(MutableLiveData<Boolean> ViewModelFinishedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorMessageLiveData(MutableLiveData<String> ViewModelErrorMessageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: the event LiveData, whose value feeds the results and empty-state
     * visibilities.
     */
    private boolean onChangeViewModelEventView(LiveData<Event> ViewModelEventView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in stages. Stage one reads each LiveData whose bit, or bit 8 or 9,
     * is dirty, re-registers it and sets pass-only bits above bit 9 recording each boolean
     * outcome. Later stages fetch values that a nested condition needs only once an earlier
     * outcome is known, such as error after loading turns out false. Each final visibility is
     * built by assigning the innermost result first and letting every outer condition overwrite
     * it, and a view is touched only when its base mask is dirty.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change that arrives during this pass sets new bits
        // in mDirtyFlags and is applied by the following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        // 8 is the value of View.GONE; emptyStateVisibility uses it below.
        int gone = 8;
        String dateValue;
        LiveData errorViewData;
        Boolean errorViewValue;
        boolean isError;
        boolean isRefreshing;
        int refreshingVisibility;
        LiveData loadingViewData;
        Boolean loadingViewValue;
        boolean isLoading;
        String errorMessageValue;
        int optionVisibility;
        int errorVisibility;
        // Stage one runs when any base bit 0 to 9 is dirty; each block below tests its LiveData's
        // bit together with bits 8 and 9 (0x300).
        if ((0x3ffL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData dateData;
                if (viewModel != null) {
                    dateData = viewModel.dateLiveData;
                } else {
                    dateData = null;
                }
                // Ties slot 0 to this LiveData so a later change calls onFieldChange(0, ...);
                // passing null when there is no view model drops the slot's observer.
                updateLiveDataRegistration(0, dateData);
                if (dateData != null) {
                    dateValue = (String) dateData.getValue();
                } else {
                    dateValue = null;
                }
            } else {
                dateValue = null;
            }
            long errorDirty = dirtyFlags & 0x304L;
            if (errorDirty != 0) {
                if (viewModel != null) {
                    errorViewData = viewModel.errorView;
                } else {
                    errorViewData = null;
                }
                updateLiveDataRegistration(2, errorViewData);
                if (errorViewData != null) {
                    errorViewValue = (Boolean) errorViewData.getValue();
                } else {
                    errorViewValue = null;
                }
                // safeUnbox turns a null Boolean (no view model, no LiveData or no value yet) into
                // false.
                isError = ViewDataBinding.safeUnbox(errorViewValue);
                if (errorDirty != 0) {
                    if (isError) {
                        dirtyFlags |= 0x200000800L;
                    } else {
                        dirtyFlags |= 0x100000400L;
                    }
                }
                // Error is a middle test in three chains: if the refresh-layout chain reached it
                // (0x400000000), error false gives 0x4000 so that chain goes on to loaded; 0x1000
                // and 0x400000000000 do the same for the empty-state and results chains. On this
                // first read those chain bits may not exist yet, which is why error is fetched
                // again after loading.
                if ((dirtyFlags & 0x400000000L) != 0) {
                    if (isError) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (isError) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x400000000000L) != 0) {
                    if (isError) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                // Error shows errorLayout and hides optionButton, and no error does the reverse.
                // Example: errorView false gives optionVisibility VISIBLE and errorVisibility
                // GONE.
                optionVisibility = isError ? View.GONE : View.VISIBLE;
                errorVisibility = !isError ? View.GONE : View.VISIBLE;
            } else {
                errorViewData = null;
                optionVisibility = 0;
                errorViewValue = null;
                isError = false;
                errorVisibility = 0;
            }
            // 0x33e adds the loaded, error, loading and finished bits to refreshing's own bit 3,
            // because refreshLayout depends on all five; a change to any of them re-reads
            // refreshing first, since it is the outermost test.
            if ((dirtyFlags & 0x33eL) != 0) {
                LiveData refreshingData;
                if (viewModel != null) {
                    refreshingData = viewModel.refreshingView;
                } else {
                    refreshingData = null;
                }
                updateLiveDataRegistration(3, refreshingData);
                isRefreshing = ViewDataBinding.safeUnbox(refreshingData != null ? (Boolean) refreshingData.getValue() : null);
                if ((dirtyFlags & 0x308L) != 0) {
                    dirtyFlags |= isRefreshing ? 0x8000000L : 0x4000000L;
                }
                // 0x4000000000 means refreshing is false, so the refresh-layout chain must test
                // loading next.
                if ((dirtyFlags & 0x33eL) != 0) {
                    if (isRefreshing) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                // progressIndicator and loadingShimmer are visible only while refreshing is true;
                // when just another of the five bits is dirty the value is computed but not
                // applied, since their setter checks 0x308.
                if ((dirtyFlags & 0x308L) != 0 && !isRefreshing) {
                    refreshingVisibility = View.GONE;
                } else {
                    refreshingVisibility = View.VISIBLE;
                }
            } else {
                isRefreshing = false;
                refreshingVisibility = 0;
            }
            // 0x3b6 covers loaded, error, loading, finished, event and bits 8 and 9, because the
            // results and empty-state visibilities test loading first and depend on the rest.
            long loadingDirty = dirtyFlags & 0x3b6L;
            if (loadingDirty != 0) {
                if (viewModel != null) {
                    loadingViewData = viewModel.loadingView;
                } else {
                    loadingViewData = null;
                }
                updateLiveDataRegistration(4, loadingViewData);
                if (loadingViewData != null) {
                    loadingViewValue = (Boolean) loadingViewData.getValue();
                } else {
                    loadingViewValue = null;
                }
                isLoading = ViewDataBinding.safeUnbox(loadingViewValue);
                // Loading false sets 0x400000000000, sending the results chain on to error, and
                // 0x1000, sending the empty-state chain on to error; loading true ends both chains
                // with GONE.
                if (loadingDirty != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x800000002000L;
                    } else {
                        dirtyFlags |= 0x400000001000L;
                    }
                }
                // When refreshing was false, loading decides the refresh-layout chain; false
                // continues it to error through 0x400000000.
                if ((dirtyFlags & 0x4000000000L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                loadingViewData = null;
                loadingViewValue = null;
                isLoading = false;
            }
            // Slot 6 holds the error message text; without a view model the value stays null.
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData errorMessageData;
                if (viewModel != null) {
                    errorMessageData = viewModel.errorMessageLiveData;
                } else {
                    errorMessageData = null;
                }
                updateLiveDataRegistration(6, errorMessageData);
                if (errorMessageData != null) {
                    errorMessageValue = (String) errorMessageData.getValue();
                } else {
                    errorMessageValue = null;
                }
            } else {
                errorMessageValue = null;
            }
        } else {
            // No base bit is dirty: every value stays null, false or 0, and every setter at the
            // end is skipped because each is guarded by a base mask.
            loadingViewData = null;
            loadingViewValue = null;
            dateValue = null;
            isRefreshing = false;
            errorViewData = null;
            refreshingVisibility = 0;
            errorMessageValue = null;
            optionVisibility = 0;
            errorVisibility = 0;
            errorViewValue = null;
            isError = false;
            isLoading = false;
        }
        // Loading is fetched here when the refresh-layout chain needs it (refreshing false) but
        // the loading block was skipped, for example when only refreshing's bit 3 changed, since
        // 0x3b6 lacks bit 3.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (viewModel != null) {
                loadingViewData = viewModel.loadingView;
            }
            updateLiveDataRegistration(4, loadingViewData);
            isLoading = ViewDataBinding.safeUnbox(loadingViewData != null ? (Boolean) loadingViewData.getValue() : loadingViewValue);
            if ((dirtyFlags & 0x3b6L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x800000002000L;
                } else {
                    dirtyFlags |= 0x400000001000L;
                }
            }
            if ((dirtyFlags & 0x4000000000L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        }
        // Error is fetched here when a chain reached the error test after stage one's error block,
        // which runs before loading is known: 0x400000000 (refresh chain), 0x1000 (empty-state
        // chain) or 0x400000000000 (results chain). Without a LiveData it falls back to the
        // stage-one value.
        if ((0x400400001000L & dirtyFlags) != 0) {
            if (viewModel != null) {
                errorViewData = viewModel.errorView;
            }
            updateLiveDataRegistration(2, errorViewData);
            isError = ViewDataBinding.safeUnbox(errorViewData != null ? (Boolean) errorViewData.getValue() : errorViewValue);
            if ((dirtyFlags & 0x304L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x200000800L;
                } else {
                    dirtyFlags |= 0x100000400L;
                }
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x400000000000L) != 0) {
                if (isError) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
        }
        LiveData loadedData;
        Boolean loadedValue;
        boolean isLoaded;
        LiveData finishedData;
        Boolean finishedValue;
        boolean isFinished;
        // Stage two reads loaded and finished only when a chain has reached them: 0x4000 (refresh
        // chain, error false), 0x40000 (empty-state chain, error false) or 0x10000000000 (results
        // chain, error false).
        if ((0x10000044000L & dirtyFlags) != 0) {
            // In the refresh chain, loaded is the test after error.
            if ((dirtyFlags & 0x4000L) != 0) {
                if (viewModel != null) {
                    loadedData = viewModel.loadedLiveData;
                } else {
                    loadedData = null;
                }
                updateLiveDataRegistration(1, loadedData);
                if (loadedData != null) {
                    loadedValue = (Boolean) loadedData.getValue();
                } else {
                    loadedValue = null;
                }
                isLoaded = ViewDataBinding.safeUnbox(loadedValue);
                // Loaded is also needed by the empty-state chain after finished is false
                // (0x40000000000) and by the results chain when the event is null (0x40000000);
                // loaded false gives 0x10000, which lets the empty-state chain go on to the event.
                if ((dirtyFlags & 0x40000000000L) != 0) {
                    if (isLoaded) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x40000000L) != 0) {
                    if (isLoaded) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Loaded false lets the refresh chain go on to finished through 0x100000000000.
                if ((dirtyFlags & 0x4000L) != 0) {
                    if (isLoaded) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
            } else {
                loadedData = null;
                loadedValue = null;
                isLoaded = false;
            }
            // Finished is read here for the results chain (0x10000000000) or the empty-state chain
            // (0x40000); the refresh chain's need (0x100000000000) is handled in stage three.
            if ((dirtyFlags & 0x10000040000L) != 0) {
                if (viewModel != null) {
                    finishedData = viewModel.finishedLiveData;
                } else {
                    finishedData = null;
                }
                updateLiveDataRegistration(5, finishedData);
                if (finishedData != null) {
                    finishedValue = (Boolean) finishedData.getValue();
                } else {
                    finishedValue = null;
                }
                isFinished = ViewDataBinding.safeUnbox(finishedValue);
                // For the results chain, finished false gives 0x1000000000 and moves on to the
                // event test; for the empty-state chain, finished false gives 0x40000000000 and
                // moves on to loaded.
                if ((dirtyFlags & 0x100000000000L) != 0) {
                    if (isFinished) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x10000000000L) != 0) {
                    if (isFinished) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x40000L) != 0) {
                    if (isFinished) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
            } else {
                finishedData = null;
                finishedValue = null;
                isFinished = false;
            }
        } else {
            loadedData = null;
            finishedData = null;
            loadedValue = null;
            isLoaded = false;
            finishedValue = null;
            isFinished = false;
        }
        int refreshLayoutVisibility;
        LiveData eventData;
        Event event;
        boolean hasEvent;
        // Stage three: 0x141000000000 covers the empty-state chain reaching loaded, the refresh
        // chain reaching finished and the results chain reaching the event; each value is fetched
        // again because stage two may have set these bits after its own reads were skipped.
        if ((dirtyFlags & 0x141000000000L) != 0) {
            long loadedDirty = dirtyFlags & 0x40000000000L;
            if (loadedDirty != 0) {
                if (viewModel != null) {
                    loadedData = viewModel.loadedLiveData;
                }
                updateLiveDataRegistration(1, loadedData);
                if (loadedData != null) {
                    loadedValue = (Boolean) loadedData.getValue();
                }
                isLoaded = ViewDataBinding.safeUnbox(loadedValue);
                if (loadedDirty != 0) {
                    if (isLoaded) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x40000000L) != 0) {
                    if (isLoaded) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    if (isLoaded) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
            }
            long finishedDirty = dirtyFlags & 0x100000000000L;
            if (finishedDirty != 0) {
                if (viewModel != null) {
                    finishedData = viewModel.finishedLiveData;
                }
                updateLiveDataRegistration(5, finishedData);
                isFinished = ViewDataBinding.safeUnbox(finishedData != null ? (Boolean) finishedData.getValue() : finishedValue);
                if (finishedDirty != 0) {
                    if (isFinished) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x10000000000L) != 0) {
                    if (isFinished) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x40000L) != 0) {
                    if (isFinished) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                // Innermost step of the refresh chain: refreshLayout is visible only if finished
                // is true.
                refreshLayoutVisibility = !isFinished ? View.GONE : View.VISIBLE;
            } else {
                refreshLayoutVisibility = 0;
            }
            // Results chain after loading, error and finished are all false: a non-null event
            // value ends it with VISIBLE, and a null one sends it to loaded through 0x40000000.
            long eventDirty = dirtyFlags & 0x1000000000L;
            if (eventDirty != 0) {
                if (viewModel != null) {
                    eventData = viewModel.eventView;
                } else {
                    eventData = null;
                }
                updateLiveDataRegistration(7, eventData);
                if (eventData != null) {
                    event = (Event) eventData.getValue();
                } else {
                    event = null;
                }
                hasEvent = event != null;
                if (eventDirty != 0) {
                    if (hasEvent) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                eventData = null;
                event = null;
                hasEvent = false;
            }
        } else {
            refreshLayoutVisibility = 0;
            eventData = null;
            event = null;
            hasEvent = false;
        }
        // The refresh-layout result is assembled from the innermost test outward, and each outer
        // test overwrites it when it holds: loaded, error, loading and refreshing each force GONE.
        // Example: all four false with finished true keeps VISIBLE from the finished step, while
        // loaded true turns it GONE here. An else branch resets to 0 only when the chain never
        // reached that test, and an outer test then sets the final value.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (isLoaded) {
                refreshLayoutVisibility = View.GONE;
            }
        } else {
            refreshLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (isError) {
                refreshLayoutVisibility = View.GONE;
            }
        } else {
            refreshLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (isLoading) {
                refreshLayoutVisibility = View.GONE;
            }
        } else {
            refreshLayoutVisibility = 0;
        }
        if ((dirtyFlags & 0x33eL) != 0) {
            if (isRefreshing) {
                refreshLayoutVisibility = View.GONE;
            }
        } else {
            refreshLayoutVisibility = 0;
        }
        boolean noEvent;
        int resultsVisibility;
        // Innermost step of the results chain, reached when the event value is null: resultsLayout
        // shows only if loaded is true. noEvent starts true and is cleared below if an event value
        // is found.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (viewModel != null) {
                loadedData = viewModel.loadedLiveData;
            }
            noEvent = true;
            updateLiveDataRegistration(1, loadedData);
            isLoaded = ViewDataBinding.safeUnbox(loadedData != null ? (Boolean) loadedData.getValue() : loadedValue);
            if ((dirtyFlags & 0x40000000000L) != 0) {
                if (isLoaded) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                if (isLoaded) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (isLoaded) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            resultsVisibility = !isLoaded ? View.GONE : View.VISIBLE;
        } else {
            noEvent = true;
            resultsVisibility = 0;
        }
        // Outer tests then overwrite from the inside out: an event value gives VISIBLE, and
        // finished, error or loading gives GONE. Example: loading, error and finished false with a
        // non-null event shows the results whatever loaded is, while loading true hides them in
        // every case.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            if (hasEvent) {
                resultsVisibility = View.VISIBLE;
            }
        } else {
            resultsVisibility = 0;
        }
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (isFinished) {
                resultsVisibility = View.GONE;
            }
        } else {
            resultsVisibility = 0;
        }
        if ((dirtyFlags & 0x400000000000L) != 0) {
            if (isError) {
                resultsVisibility = View.GONE;
            }
        } else {
            resultsVisibility = 0;
        }
        if ((dirtyFlags & 0x3b6L) != 0) {
            if (isLoading) {
                resultsVisibility = View.GONE;
            }
        } else {
            resultsVisibility = 0;
        }
        // Empty-state chain after loading, error, finished and loaded are all false (0x10000):
        // fetch the event and record whether it holds a value, giving 0x1000000 when it does.
        long notLoadedDirty = dirtyFlags & 0x10000L;
        if (notLoadedDirty != 0) {
            if (viewModel != null) {
                eventData = viewModel.eventView;
            }
            updateLiveDataRegistration(7, eventData);
            if (eventData != null) {
                event = (Event) eventData.getValue();
            }
            if (event != null) {
                noEvent = false;
            }
            if (notLoadedDirty != 0) {
                if (noEvent) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            noEvent = false;
        }
        long eventPresentDirty = 0x1000000L & dirtyFlags;
        int emptyVisibility;
        // With an event present, the empty state shows only if its list is empty; a null list
        // counts as not empty and hides it. Example: an empty list gives VISIBLE and a one-item
        // list gives GONE.
        if (eventPresentDirty != 0) {
            List list;
            if (event != null) {
                list = (List) event.peekContent();
            } else {
                list = null;
            }
            boolean empty;
            if (list != null) {
                empty = list.isEmpty();
            } else {
                empty = false;
            }
            if (eventPresentDirty != 0) {
                dirtyFlags |= empty ? 0x200000L : 0x100000L;
            }
            emptyVisibility = !empty ? View.GONE : View.VISIBLE;
        } else {
            emptyVisibility = 0;
        }
        // No event value, or a chain that never got this far, leaves the innermost result at
        // VISIBLE; the outer tests below overwrite it.
        if ((dirtyFlags & 0x10000L) == 0 || noEvent) {
            emptyVisibility = 0;
        }
        // From the inside out, loaded, finished and error each hide the empty state when their
        // test was reached and true.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            if (isLoaded) {
                emptyVisibility = View.GONE;
            }
        } else {
            emptyVisibility = 0;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            if (isFinished) {
                emptyVisibility = View.GONE;
            }
        } else {
            emptyVisibility = 0;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            if (isError) {
                emptyVisibility = View.GONE;
            }
        } else {
            emptyVisibility = 0;
        }
        // Loading is the outermost test: while loading, both empty-state views are GONE.
        long loadingVisibilityDirty = dirtyFlags & 0x3b6L;
        int emptyStateVisibility;
        if (loadingVisibilityDirty != 0) {
            emptyStateVisibility = !isLoading ? emptyVisibility : gone;
        } else {
            emptyStateVisibility = 0;
        }

        // Bit 9 comes from invalidateAll, not setViewModel, so listeners are attached on a full
        // pass and not after each view model change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.headerIcon.setOnClickListener(callback1);
            this.actionText.setOnClickListener(callback2);
            this.optionButton.setOnClickListener(callback3);
        }
        // resultsLayout, emptyStateLayout and emptyStateText all follow the loading mask 0x3b6;
        // refreshing's bit 3 is not in it and does not move them.
        if (loadingVisibilityDirty != 0) {
            this.resultsLayout.setVisibility(resultsVisibility);
            this.emptyStateLayout.setVisibility(emptyStateVisibility);
            this.emptyStateText.setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 0x33eL) != 0) {
            this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
        // errorLayout and optionButton are exact opposites, both driven by error alone.
        if ((dirtyFlags & 0x304L) != 0) {
            this.errorLayout.setVisibility(errorVisibility);
            this.optionButton.setVisibility(optionVisibility);
        }
        // Both loading indicators share one value and change only with refreshing (bit 3) or bits
        // 8 and 9.
        if ((dirtyFlags & 0x308L) != 0) {
            this.progressIndicator.setVisibility(refreshingVisibility);
            this.loadingShimmer.setVisibility(refreshingVisibility);
        }
        // Text updates run only when their own LiveData or the view model changed.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.errorMessageText, errorMessageValue);
        }
    }
}
