/*
 * Drives a location search screen from a LocationViewModel. The search hint and header switch
 * between from/pickup and to/dropoff texts depending on the view model's count, the progress bar
 * follows its loading flag, and the close button and recent header follow its error flag.
 * setViewModel, invalidateAll and the three observer callbacks only set bits in mDirtyFlags.
 * executeBindings takes those bits, re-registers the observed count field and LiveData, and
 * updates only the views whose bits are pending. onClick sends BACK or CLEAR_RECENT into
 * resultsLive for the clear and clear-recent buttons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.Location;

import app.callback.ClickHandler;
import app.callback.OnClickListener;
import app.location.LocationViewModel;

/** LocationSearchBinding. */
public final class LocationSearchBinding extends LocationSearchBindingBase implements ClickHandler {
  // Ids views
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // These ids fill slots 8 to 12 of the 13-entry bindings array; only slots 9, 10 and 12 are
    // passed on as fields.
    VIEW_IDS.put(R.id.cvSearch, 8);
    VIEW_IDS.put(R.id.desrecycler, 9);
    VIEW_IDS.put(R.id.csl_recent_locations, 10);
    VIEW_IDS.put(R.id.textView8, 11);
    VIEW_IDS.put(R.id.recent_recycler, 12);
  }

  // DirtyFlag
  public long mDirtyFlags = -1L;

  // Views
  public final LinearProgressIndicator progressBar;

  // Listeners
  public final OnClickListener clearRecentListener;
  /**
   * Both listeners are created once in the constructor and attached to their buttons only on a
   * full invalidation.
   */
  public final OnClickListener clearSearchListener;

  public LocationSearchBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
  }

  private LocationSearchBinding(View root, DataBindingComponent bindingComponent,
      Object[] bindings) {
    // The base's root field receives slot 10, the csl_recent_locations view, while slot 0, the
    // layout's top view, is only untagged below. destinationList is slot 9 and recentList slot 12.
    super(bindingComponent, root, (ConstraintLayout) bindings[10], (RecyclerView) bindings[9],
        (EditText) bindings[3], (TextView) bindings[2], (ImageView) bindings[1],
        (ImageView) bindings[5], (RecyclerView) bindings[12], (TextView) bindings[7],
        (TextView) bindings[6]);
    this.searchInput.setTag(null);
    this.headerTitle.setTag(null);
    this.clearButton.setTag(null);
    this.closeButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progressBar = (LinearProgressIndicator) bindings[4];
    this.progressBar.setTag(null);
    this.clearRecentButton.setTag(null);
    this.recentHeader.setTag(null);
    setRootTag(root);

    // onClick treats source id 1 as the clear-search action and 2 as clear-recent, matching the
    // ids given here.
    clearRecentListener = new OnClickListener(this, 2);
    clearSearchListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Leaves only 0x10, which every mask in executeBindings includes, so all views and both
      // listeners are rewritten.
      mDirtyFlags = 0x10L;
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
    if (10 == variableId) {
      setViewModel((LocationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(LocationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x8 is in the count, loading and error masks, so a new view model recomputes all three
      // groups but does not reattach the listeners.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0, 1 and 2 are the slots passed to updateRegistration and
    // updateLiveDataRegistration in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeVmCountField((ObservableField) object, fieldId);
      case 1 :
        return onChangeVmLoadingLive((MutableLiveData) object, fieldId);
      case 2 :
        return onChangeVmErrorLive((MutableLiveData) object, fieldId);
    }
    return false;
  }
    private boolean onChangeVmCountField(ObservableField vmCountField, int fieldId) {
      // Returning true makes ViewDataBinding schedule a rebind; any other fieldId is ignored.
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      return false;
    }
    private boolean onChangeVmLoadingLive(MutableLiveData vmLoadingLive, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      return false;
    }
    private boolean onChangeVmErrorLive(MutableLiveData vmErrorLive, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      return false;
    }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LocationViewModel viewModel = mViewModel;
    int loadingVisibility;
    String searchHint;
    String headerText;
    int errorVisibility;

    // 0x1f is the union of all five input bits.
    if ((dirtyFlags & 0x1fL) != 0) {
        // 0x19 covers a count change, a new view model or a full invalidation.
        long countFlags = dirtyFlags & 0x19L;
        if (countFlags != 0) {
                ObservableField<Integer> vmCountField;
                if (viewModel != null) {
                    // read vm.countField
                    vmCountField = viewModel.countField;
                } else {
                    vmCountField = null;
                }
                // Registering on every pass moves the observer to a newly set view model's field;
                // a null field clears slot 0.
                updateRegistration(0, vmCountField);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.countField.get()) == 0
                boolean countIsZero = ViewDataBinding.safeUnbox(
                    vmCountField != null ? vmCountField.get() : null) == 0;
                // Example: a null or 0 count unboxes to 0, giving the hint from and the header
                // pickup_location; a count of 2 gives to and dropoff_location.
                if (countFlags != 0) {
                    dirtyFlags |= countIsZero ? 0x440L : 0x220L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.countField.get()) == 0 ? @string/from : @string/to
                searchHint = searchInput.getResources().getString(countIsZero ? R.string.from : R.string.to);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.countField.get()) == 0 ? @string/pickup_location : @string/dropoff_location
                headerText = headerTitle.getResources()
                    .getString(countIsZero ? R.string.pickup_location : R.string.dropoff_location);
        } else {
                searchHint = null;
                headerText = null;
        }

        long loadingFlags = dirtyFlags & 0x1aL;
        if (loadingFlags != 0) {
                LiveData<Boolean> vmLoadingLive;
                if (viewModel != null) {
                        // read vm.loadingLive
                        vmLoadingLive = viewModel.loadingLive;
                } else {
                        vmLoadingLive = null;
                }
                // LiveData changes reach onFieldChange only once a lifecycle owner has been set on
                // this binding.
                updateLiveDataRegistration(1, vmLoadingLive);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loadingLive.getValue())
                boolean loading = ViewDataBinding.safeUnbox(
                    vmLoadingLive != null ? vmLoadingLive.getValue() : null);
                if (loadingFlags != 0) {
                        dirtyFlags |= loading ? 0x100L : 0x80L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loadingLive.getValue()) ? View.VISIBLE : View.GONE
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
        } else {
                // This 0 is never applied: the progress bar is written only under mask 0x1a, the
                // same condition under which loadingVisibility is computed.
                loadingVisibility = 0;
        }

        long errorFlags = dirtyFlags & 0x1cL;
        if (errorFlags != 0) {
                LiveData<Boolean> vmErrorLive;
                if (viewModel != null) {
                        // read vm.errorLive
                        vmErrorLive = viewModel.errorLive;
                } else {
                        vmErrorLive = null;
                }
                updateLiveDataRegistration(2, vmErrorLive);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.errorLive.getValue())
                boolean error = ViewDataBinding.safeUnbox(
                    vmErrorLive != null ? vmErrorLive.getValue() : null);
                if (errorFlags != 0) {
                        // 0x1000 and 0x800 only record the branch taken; nothing afterwards reads
                        // them.
                        dirtyFlags |= error ? 0x1000L : 0x800L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.errorLive.getValue()) ? View.VISIBLE : View.GONE
                errorVisibility = error ? View.VISIBLE : View.GONE;
        } else {
                errorVisibility = 0;
        }
    } else {
        headerText = null;
        loadingVisibility = 0;
        errorVisibility = 0;
        searchHint = null;
    }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            this.searchInput.setHint(searchHint);
            TextViewBindingAdapter.setText(this.headerTitle, headerText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full invalidation, since they never change after
            // construction.
            this.clearButton.setOnClickListener(clearSearchListener);
            this.clearRecentButton.setOnClickListener(clearRecentListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The close button and recent header share one visibility, and both follow errorLive.
            this.closeButton.setVisibility(errorVisibility);
            this.recentHeader.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressBar.setVisibility(loadingVisibility);
        }
  }

  @Override
  public final void onClick(int sourceId) {
    switch (sourceId) {
      case 1: {
        LocationViewModel viewModel = mViewModel;
        if (viewModel != null) {
          // Source id 1 is the clear button; with no view model set, the click is ignored.
          viewModel.resultsLive.setValue(Location.BACK);
        }
        break;
      }
      case 2: {
        LocationViewModel viewModel = mViewModel;
        if (viewModel != null) {
          // Source id 2 is the clear-recent button; unknown ids fall through with no effect.
          viewModel.resultsLive.setValue(Location.CLEAR_RECENT);
        }
        break;
      }
    }
  }
}
