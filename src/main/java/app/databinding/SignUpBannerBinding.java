/*
 * Binds a settings screen to a SettingsViewModel. It shows or hides options and a sign-up banner
 * according to the view model's loading LiveData, and turns taps on ten options into postStatus
 * calls. The constructor maps 18 view slots, clears view tags, builds one listener per option with
 * ids 1 to 10, and calls invalidateAll. Then executeBindings runs on the framework's schedule. It
 * reads the dirty bits under lock, registers the loading LiveData, recomputes visibilities and
 * texts, and attaches listeners on a full invalidation. onFieldChange and setViewModel feed new
 * bits into dirtyFlags. Each tap comes back through onClick, which switches on the listener id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;
import app.callback.OnClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.R;

import app.account.SettingsViewModel;

public final class SignUpBannerBinding extends SignUpBannerBase implements ClickHandler {

  public final View divider;
  public final OnClickListener clickCallback10;
  public final OnClickListener clickCallback8;
  public final OnClickListener clickCallback6;
  public final OnClickListener clickCallback5;
  public final OnClickListener clickCallback3;
  public final OnClickListener clickCallback1;
  public final OnClickListener clickCallback9;
  public final OnClickListener clickCallback7;
  public final OnClickListener clickCallback4;
  public final OnClickListener clickCallback2;

  public SignUpBannerBinding(View from, DataBindingComponent bindingComponent) {
    // The array needs 18 slots because the highest index used, 17, comes from VIEW_IDS.
    this(from, bindingComponent,
        mapBindings(bindingComponent, from, 18, null, VIEW_IDS));
  }

  private SignUpBannerBinding(View from, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, from, (TextView) bindings[4],
        (ShapeableImageView) bindings[1], (LinearLayout) bindings[6],
        (LinearLayout) bindings[5], (TextView) bindings[11],
        (TextView) bindings[12], (TextView) bindings[14],
        (TextView) bindings[13], (TextView) bindings[16],
        (TextView) bindings[17], (TextView) bindings[9],
        (TextView) bindings[10], (TextView) bindings[7],
        (TextView) bindings[2], (TextView) bindings[3]);
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.option1.setTag(null);
    this.subtitle.setTag(null);
    this.option3.setTag(null);
    this.option2.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);
    // The divider is kept in this class rather than the base, since only its visibility is bound
    // here.
    divider = (View) bindings[8];
    divider.setTag(null);
    this.option7.setTag(null);
    this.option8.setTag(null);
    this.option10.setTag(null);
    this.option9.setTag(null);
    this.option5.setTag(null);
    this.option6.setTag(null);
    this.option4.setTag(null);
    this.signUpButton.setTag(null);
    this.bannerMessage.setTag(null);
    setRootTag(from);
    // listeners
    clickCallback10 = new OnClickListener(this, 10);
    clickCallback8 = new OnClickListener(this, 8);
    clickCallback6 = new OnClickListener(this, 6);
    clickCallback5 = new OnClickListener(this, 5);
    clickCallback3 = new OnClickListener(this, 3);
    clickCallback1 = new OnClickListener(this, 1);
    clickCallback9 = new OnClickListener(this, 9);
    clickCallback7 = new OnClickListener(this, 7);
    clickCallback4 = new OnClickListener(this, 4);
    clickCallback2 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void onClick(int id) {
    // The ids map to statuses as follows: 1 posts 10, 2 posts 1, 3 posts 2, 4 posts 10, 5 posts 7,
    // 6 posts 6, 7 posts 5, 8 posts 3, 9 posts 4, 10 posts 9. Any id outside 1 to 10 does nothing.
    switch(id) {
      case 1: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postStatus(10);
        }
        break;
      }
      case 2: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postStatus(1);
        }
        break;
      }
      case 3: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postStatus(2);
        }
        break;
      }
      case 4: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          // Option 4 posts the same status, 10, as option 1. Option 1 is shown while not loading
          // and option 4 while loading.
          viewModel.postStatus(10);
        }
        break;
      }
      case 5: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postStatus(7);
        }
        break;
      }
      case 6: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postStatus(6);
        }
        break;
      }
      case 7: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postStatus(5);
        }
        break;
      }
      case 8: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postStatus(3);
        }
        break;
      }
      case 9: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postStatus(4);
        }
        break;
      }
      case 10: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.postStatus(9);
        }
        break;
      }
    }
  }

  /**
   * Bit 0x1 marks a change to loading's value, 0x2 a new view model, and 0x4 a full invalidation.
   * It starts at -1 until the constructor's invalidateAll sets it to 0x4.
   */
  public long dirtyFlags = -1;

  @Override
  public void setViewModel(SettingsViewModel variable) {
    this.viewModel = variable;
    synchronized(this) {
      // Only 0x2 is added, so listeners are not reattached; the 0x7 check in executeBindings still
      // re-reads loading from the new view model.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelLoadingView8ViewGONEViewVISIBLE = 0;
    int viewModelLoadingViewVISIBLEViewGONE = 0;
    java.lang.String viewModelLoadingBoolean0MoreExciting = null;
    java.lang.Boolean viewModelLoadingValue = null;
    app.account.SettingsViewModel viewModel = this.viewModel;
    java.lang.String viewModelLoadingBoolean0SignUpNowViewModelLoadingBoolean00 = null;

    // Any of the three bits forces the loading-dependent values to be recomputed, including on the
    // first full invalidation.
    if ((dirtyFlags & 0x7L) != 0) {
        LiveData viewModelLoading = null;

        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.loading;
        }
        // Registering slot 0 makes later changes to loading call onFieldChange with localFieldId
        // 0. Passing null drops any earlier registration when there is no view model.
        updateLiveDataRegistration(0, viewModelLoading);


        if (viewModelLoading != null) {
          // read viewModel.loading.getValue()
          viewModelLoadingValue = (java.lang.Boolean) viewModelLoading.getValue();
        }
        // A null view model or a null LiveData value unboxes to false, so the screen is then laid
        // out as not loading.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoadingValue);
        if((dirtyFlags & 0x7L) != 0) {
          dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue ? 0x550L : 0x2a8L;
        }


        // read viewModel.loading.getValue() ? View.GONE : View.VISIBLE
        viewModelLoadingView8ViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue) ? (8) : (android.view.View.VISIBLE));
        // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        viewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue) ? (android.view.View.VISIBLE) : (8));
        // Example: when loading is true, both banner texts become empty strings; when it is false,
        // they come from the more_exciting and sign_up_now resources.
        viewModelLoadingBoolean0MoreExciting = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue ? "" : this.bannerMessage.getResources().getString(R.string.more_exciting);
        viewModelLoadingBoolean0SignUpNowViewModelLoadingBoolean00 = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue ? "" : this.signUpButton.getResources().getString(R.string.sign_up_now);
    }


    // Listeners are attached only on a full invalidation; later loading or view model changes
    // leave them alone.
    if ((dirtyFlags & 0x4L) != 0) {

        this.option1.setOnClickListener(clickCallback1);
            this.option3.setOnClickListener(clickCallback3);
            this.option2.setOnClickListener(clickCallback2);
            this.option7.setOnClickListener(clickCallback7);
            this.option8.setOnClickListener(clickCallback8);
            this.option10.setOnClickListener(clickCallback10);
            this.option9.setOnClickListener(clickCallback9);
            this.option5.setOnClickListener(clickCallback5);
            this.option6.setOnClickListener(clickCallback6);
            this.option4.setOnClickListener(clickCallback4);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Option 1 takes the opposite visibility to the subtitle, divider, option 10 and option 4.
        // For example, when loading is true, option 1 is GONE (8) and the other four are VISIBLE.
        this.option1.setVisibility(viewModelLoadingView8ViewGONEViewVISIBLE);
            this.subtitle.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            this.divider.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            this.option10.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            this.option4.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.signUpButton, viewModelLoadingBoolean0SignUpNowViewModelLoadingBoolean00);
            TextViewBindingAdapter.setText(this.bannerMessage, viewModelLoadingBoolean0MoreExciting);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces rather than ORs the flags; 0x4 alone still passes the 0x7 checks, so a
        // full invalidation redoes both listeners and loading state.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only registration, the loading LiveData; fieldId 0 means its value
    // changed, which is recorded as bit 0x1.
    if (localFieldId != 0) {
      return false;
    }
    // viewModel.loading changed
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Variable id 10 is the view model; any other id returns false.
      if (10 == variableId) {
            setViewModel((app.account.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public static final SparseIntArray VIEW_IDS;
  static {
    // These three views get array slots 15 to 17; the lower slots are filled by mapBindings from
    // the layout itself.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tvTitle, 15);
    VIEW_IDS.put(R.id.textView3, 16);
    VIEW_IDS.put(R.id.textView5, 17);
  }
}
