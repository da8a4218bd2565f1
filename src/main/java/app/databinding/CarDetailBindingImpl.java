/*
 * Binds a car detail screen's views to a CarDetailViewModel. The constructor resolves views from
 * the inflated layout, checks the children of an included layout, creates nine click callbacks and
 * requests a first full bind. Each observed LiveData of the view model is registered under a local
 * field id from 0 to 8. A change to one reaches onFieldChange, which sets that id's dirty bit, and
 * the next executeBindings reads and clears all bits under the object's lock, then updates only
 * the affected views. Clicks come back through onClick, which turns the callback's id into a
 * selectTab call on the current view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.AdsData;
import com.syralor.nearme.dataprovider.AgencyModel;
import com.syralor.nearme.dataprovider.CarMainModel;
import com.syralor.nearme.dataprovider.CarModel;
import com.syralor.nearme.util.BindingAdapterKt;

import app.callback.ClickHandler;
import app.callback.OnClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.map.CarDetailViewModel;
import androidx.viewbinding.ViewBindings;

/**
 * Acts as its own ClickHandler: each OnClickListener field holds this instance and an id from 1 to
 * 9, and onClick dispatches on that id.
 */
public final class CarDetailBindingImpl extends CarDetailBinding implements ClickHandler {

    /**
     * Maps view resource ids to slots in the 45-entry bindings array that mapBindings fills. Slots
     * 27 to 44 are resolved through this table, while the constructor also reads slots 0 to 26,
     * which mapBindings fills without it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView2, 27);
        sViewsWithIds.put(R.id.tvSpecs, 28);
        sViewsWithIds.put(R.id.offer_recycler, 29);
        sViewsWithIds.put(R.id.clSupplier, 30);
        sViewsWithIds.put(R.id.tvSupplierTxt, 31);
        sViewsWithIds.put(R.id.tvFeature1, 32);
        sViewsWithIds.put(R.id.tvFeature2, 33);
        sViewsWithIds.put(R.id.constraintLayout5, 34);
        sViewsWithIds.put(R.id.guideline4, 35);
        sViewsWithIds.put(R.id.carsrecycler, 36);
        sViewsWithIds.put(R.id.progressBar, 37);
        sViewsWithIds.put(R.id.llCurrency, 38);
        sViewsWithIds.put(R.id.tv_currency_info, 39);
        sViewsWithIds.put(R.id.textView53, 40);
        sViewsWithIds.put(R.id.mapView, 41);
        sViewsWithIds.put(R.id.viewPickup, 42);
        sViewsWithIds.put(R.id.guideline5, 43);
        sViewsWithIds.put(R.id.viewDrop, 44);
    }
    /**
     * Taken from slot 25, which none of the superclass fields receives, so the shimmer container
     * is held here. It is VISIBLE while the view model's isLoading holds true and GONE otherwise.
     */
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    /**
     * Each callback forwards to onClick with its own id. The mapping from id to tab lives in
     * onClick, so two views with distinct ids can still select the same tab.
     */
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback6;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback9;
    public final OnClickListener mCallback7;
    public final OnClickListener mCallback8;

    public CarDetailBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks root and returns 45 view slots, and the private constructor casts them
        // in a fixed order. A slot index must therefore agree with the id table, the layout and
        // the superclass parameter order all at once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }
    private CarDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order in this call follows the superclass parameter order. For example, slot 36
        // becomes the first RecyclerView and slot 41 the MapView, and a mismatched cast fails here
        // with a ClassCastException.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (org.osmdroid.views.MapView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            );
        this.contentLayout.setTag(null);
        this.motionLayout.setTag(null);
        this.detailsDivider.setTag(null);
        this.ivBack.setTag(null);
        this.ivCar.setTag(null);
        this.ivLogo.setTag(null);
        this.ivLoading.setTag(null);
        this.favouriteLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[25];
        this.shimmerLayout.setTag(null);
        // the included layout must contain all of its required child views
        Object includedRoot = bindings[26];
        // Slot 26 is null when the layout has no such include, and then the check is skipped.
        // Otherwise the first listed id that findChildViewById cannot locate under the included
        // root stops construction. It throws a NullPointerException whose message is "Missing
        // required view with ID: " followed by that id's resource name.
        if (includedRoot != null) {
            View includedView = (View) includedRoot;
            int[] requiredIds = {
                R.id.guideline, R.id.imageView19, R.id.iv_agency, R.id.llCurrency, R.id.llSuppliers,
                R.id.mapView, R.id.textView23, R.id.textView33, R.id.textView53, R.id.textView99,
                R.id.tvDrop, R.id.tvDropAddress, R.id.tvPickup, R.id.tvPickupAddress,
                R.id.v1, R.id.v10, R.id.v11, R.id.v12, R.id.v13, R.id.v14, R.id.v15, R.id.v16,
                R.id.v17, R.id.v18, R.id.v19, R.id.v2, R.id.v3, R.id.v4, R.id.v5, R.id.v6,
                R.id.v7, R.id.v8, R.id.v9, R.id.vertMap, R.id.vertMap2, R.id.vv, R.id.vv2, R.id.vv3
            };
            for (int requiredId : requiredIds) {
                if (ViewBindings.findChildViewById(includedView, requiredId) == null) {
                    String resourceName = includedView.getResources().getResourceName(requiredId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            // The cast throws ClassCastException when the included root is not a ConstraintLayout,
            // so this line also fixes the include's root type.
            ConstraintLayout includedLayout = (ConstraintLayout) includedView;
        }
        this.tabFourIndicator.setTag(null);
        this.tabFiveIndicator.setTag(null);
        this.tvBrand.setTag(null);
        this.tvCarInfo.setTag(null);
        this.tvTabFour.setTag(null);
        this.tvTabFive.setTag(null);
        this.tvTabFourHint.setTag(null);
        this.tvTabFiveHint.setTag(null);
        this.overlayView.setTag(null);
        this.tvCarTitle.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTabNine.setTag(null);
        this.tvTabSeven.setTag(null);
        this.tvTitleDate.setTag(null);
        this.tvTabEight.setTag(null);
        this.tvAgencyName.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be found again
        // from that view.
        setRootTag(root);
        // Listeners are built only after every view field is assigned. They are attached in
        // executeBindings only when bit 0x800 is present, and only invalidateAll sets that bit.
        mCallback1 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback9 = new OnClickListener(this, 9);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        // Sets 0x800 and requests a rebind, so the first executeBindings runs every block and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops any pending per-input bits, but 0x800 already
                // covers all of them.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitleDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelIsFavouriteEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelCarBrand((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeViewModelCarImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeViewModelCurrency((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        case 5 :
            return onChangeViewModelDataLoaded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 6 :
            return onChangeViewModelPriceWithCurrency((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 7 :
            return onChangeViewModelShowProgrees((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 8 :
            return onChangeViewModelSuppliersDetail((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
        return false;
    }
    /**
     * Each of these handlers sets its own bit, 0x1 through 0x100 in id order, and only when
     * fieldId is 0. Bits are ORed, so several changes before one pass merge into a single
     * executeBindings.
     */
    private boolean onChangeViewModelTitleDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFavouriteEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFavouriteEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarBrand(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCarBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarImage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCarImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrency(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataLoaded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDataLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceWithCurrency(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPriceWithCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProgrees(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowProgrees, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuppliersDetail(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuppliersDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // the ads variable is accepted but not bound to any view
            AdsData ads = (AdsData) variable;
        }
        else if (10 == variableId) {
            setViewModel((CarDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(CarDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of this binding that variable 10 changed, after the new model is
        // stored.
        notifyPropertyChanged(10);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setters in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a LiveData change arriving during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleDateGetValue = null;
        int viewModelIsFavouriteEnabledViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCarBrandGetValue = null;
        java.lang.String viewModelCarImageGetValue = null;
        LiveData<java.lang.Integer> viewModelCurrency = null;
        java.lang.Integer viewModelCurrencyGetValue = null;
        int tvTabFourColor = 0;
        int tvTabFiveColor = 0;
        int tvTabFourHintColor = 0;
        int tvTabFiveHintColor = 0;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelLogoUrl = null;
        java.lang.String itemCarCarBrand = null;
        java.lang.String itemCarAgencyName = null;
        int viewModelImageUrlKayakViewGONEViewVISIBLE = 0;
        Drawable viewModelImageUrlKayakBackIcon = null;
        int viewModelDataLoadedViewVISIBLEViewGONE = 0;
        int viewModelDataLoadedViewINVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelPriceWithCurrencyGetValue = null;
        int viewModelShowProgreesViewVISIBLEViewGONE = 0;
        boolean viewModelSuppliersDetailBool = false;
        int viewModelSuppliersDetailViewGONEViewVISIBLE = 0;

        // 0xdff covers bits 0x1 to 0x100 together with 0x400 and 0x800. When none of those is set,
        // the whole computation stage is skipped.
        if ((dirtyFlags & 0xdffL) != 0) {
            // Each group mask is the input's own bit plus 0xc00. For example, 0xc01 reruns the
            // title date for its own change, for a new view model or for a full invalidate.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData<java.lang.String> viewModelTitleDate = null;
                if (viewModel != null) {
                    viewModelTitleDate = viewModel.dateRange;
                }
                // Registering under the same local id replaces the previous observation, so after
                // a model switch only the new model's LiveData drives this slot.
                updateLiveDataRegistration(0, viewModelTitleDate);
                if (viewModelTitleDate != null) {
                    viewModelTitleDateGetValue = viewModelTitleDate.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsFavouriteEnabled = null;
                if (viewModel != null) {
                    viewModelIsFavouriteEnabled = viewModel.isFavouriteEnabled;
                }
                updateLiveDataRegistration(1, viewModelIsFavouriteEnabled);
                // safeUnbox turns a missing or null value into false, so the favourite layout
                // stays GONE until the LiveData holds true.
                boolean viewModelIsFavouriteEnabledBool = ViewDataBinding.safeUnbox(
                        viewModelIsFavouriteEnabled != null ? viewModelIsFavouriteEnabled.getValue() : null);
                if ((dirtyFlags & 0xc02L) != 0) {
                    dirtyFlags |= viewModelIsFavouriteEnabledBool ? 0x800000L : 0x400000L;
                }
                viewModelIsFavouriteEnabledViewVISIBLEViewGONE = viewModelIsFavouriteEnabledBool ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<java.lang.String> viewModelCarBrand = null;
                if (viewModel != null) {
                    viewModelCarBrand = viewModel.carBrand;
                }
                updateLiveDataRegistration(2, viewModelCarBrand);
                if (viewModelCarBrand != null) {
                    viewModelCarBrandGetValue = viewModelCarBrand.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<java.lang.String> viewModelCarImage = null;
                if (viewModel != null) {
                    viewModelCarImage = viewModel.carImage;
                }
                updateLiveDataRegistration(3, viewModelCarImage);
                if (viewModelCarImage != null) {
                    viewModelCarImageGetValue = viewModelCarImage.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    viewModelCurrency = viewModel.sidLiveData;
                }
                updateLiveDataRegistration(4, viewModelCurrency);
                if (viewModelCurrency != null) {
                    viewModelCurrencyGetValue = viewModelCurrency.getValue();
                }
                // A null currency unboxes to 0 and is treated exactly like currency 0.
                int viewModelCurrencyInt = ViewDataBinding.safeUnbox(viewModelCurrencyGetValue);
                boolean currencyEqualsOne = viewModelCurrencyInt == 1;
                boolean currencyEqualsZero = viewModelCurrencyInt == 0;
                if ((dirtyFlags & 0xc10L) != 0) {
                    dirtyFlags |= currencyEqualsOne ? 0x20000020000L : 0x10000010000L;
                }
                if ((dirtyFlags & 0x4000000000L) != 0) {
                    dirtyFlags |= currencyEqualsOne ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                    dirtyFlags |= currencyEqualsZero ? 0x20008000L : 0x10004000L;
                }
                if ((dirtyFlags & 0x400000000L) != 0) {
                    dirtyFlags |= currencyEqualsZero ? 0x80000L : 0x40000L;
                }
                // Worked colours: for currency 0, tvTabFour and its hint turn redText, tvTabFive
                // turns black and its hint black_50. Currency 1 swaps the two pairs. Any other
                // value, e.g. 2, leaves the two tabs black and both hints black_50.
                tvTabFiveColor = getColorFromResource(this.tvTabFive,
                        currencyEqualsOne ? R.color.redText : R.color.black);
                tvTabFiveHintColor = getColorFromResource(this.tvTabFiveHint,
                        currencyEqualsOne ? R.color.redText : R.color.black_50);
                tvTabFourHintColor = getColorFromResource(this.tvTabFourHint,
                        currencyEqualsZero ? R.color.redText : R.color.black_50);
                tvTabFourColor = getColorFromResource(this.tvTabFour,
                        currencyEqualsZero ? R.color.redText : R.color.black);
            }
            // imageUrl, providerLogoUrl and carModel are plain fields read without observation, so
            // they refresh only on bit 0x400 or 0x800. Changing them on an already bound model
            // shows nothing until setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0xc00L) != 0) {
                CarModel viewModelItemCar = null;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.imageUrl;
                    viewModelLogoUrl = viewModel.providerLogoUrl;
                    viewModelItemCar = viewModel.carModel;
                }
                // A null image URL counts as no match. A match hides overlayView and gives the
                // back button ic_back, while no match shows the overlay and uses ic_back2.
                boolean viewModelImageUrlKayak = viewModelImageUrl != null ? viewModelImageUrl.contains("www.kayak") : false;
                CarMainModel itemCarCar = null;
                AgencyModel itemCarAgency = null;
                if (viewModelItemCar != null) {
                    itemCarCar = viewModelItemCar.getCar();
                    itemCarAgency = viewModelItemCar.getAgency();
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelImageUrlKayak ? 0xa000000L : 0x5000000L;
                }
                // Brand and agency name come from the car model's nested objects, and a missing
                // car model, car or agency yields null text.
                itemCarCarBrand = itemCarCar != null ? itemCarCar.getBrand() : null;
                itemCarAgencyName = itemCarAgency != null ? itemCarAgency.getName() : null;
                viewModelImageUrlKayakViewGONEViewVISIBLE = viewModelImageUrlKayak ? View.GONE : View.VISIBLE;
                if (viewModelImageUrlKayak) {
                    viewModelImageUrlKayakBackIcon = AppCompatResources.getDrawable(this.ivBack.getContext(), R.drawable.ic_back);
                } else {
                    viewModelImageUrlKayakBackIcon = AppCompatResources.getDrawable(this.ivBack.getContext(), R.drawable.ic_back2);
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<java.lang.Boolean> viewModelDataLoaded = null;
                if (viewModel != null) {
                    viewModelDataLoaded = viewModel.isLoading;
                }
                updateLiveDataRegistration(5, viewModelDataLoaded);
                // isLoading true shows the shimmer and makes motionLayout INVISIBLE, which keeps
                // its space in the layout. False or null hides the shimmer with GONE and shows
                // motionLayout.
                boolean viewModelDataLoadedBool = ViewDataBinding.safeUnbox(
                        viewModelDataLoaded != null ? viewModelDataLoaded.getValue() : null);
                if ((dirtyFlags & 0xc20L) != 0) {
                    dirtyFlags |= viewModelDataLoadedBool ? 0x80200000L : 0x40100000L;
                }
                viewModelDataLoadedViewVISIBLEViewGONE = viewModelDataLoadedBool ? View.VISIBLE : View.GONE;
                viewModelDataLoadedViewINVISIBLEViewVISIBLE = viewModelDataLoadedBool ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<java.lang.String> viewModelPriceWithCurrency = null;
                if (viewModel != null) {
                    viewModelPriceWithCurrency = viewModel.priceWithCurrency;
                }
                updateLiveDataRegistration(6, viewModelPriceWithCurrency);
                if (viewModelPriceWithCurrency != null) {
                    viewModelPriceWithCurrencyGetValue = viewModelPriceWithCurrency.getValue();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<java.lang.Boolean> viewModelShowProgrees = null;
                if (viewModel != null) {
                    viewModelShowProgrees = viewModel.progressLiveData;
                }
                updateLiveDataRegistration(7, viewModelShowProgrees);
                boolean viewModelShowProgreesBool = ViewDataBinding.safeUnbox(
                        viewModelShowProgrees != null ? viewModelShowProgrees.getValue() : null);
                if ((dirtyFlags & 0xc80L) != 0) {
                    dirtyFlags |= viewModelShowProgreesBool ? 0x200000000L : 0x100000000L;
                }
                // ivLoading follows progressLiveData and is visible only when it holds true.
                viewModelShowProgreesViewVISIBLEViewGONE = viewModelShowProgreesBool ? View.VISIBLE : View.GONE;
            }
            // This group also runs when only the currency bit 0x10 is dirty, because the tab
            // indicators below depend on both the suppliers flag and the currency.
            if ((dirtyFlags & 0xd10L) != 0) {
                LiveData<java.lang.Boolean> viewModelSuppliersDetail = null;
                if (viewModel != null) {
                    viewModelSuppliersDetail = viewModel.suppliersDetail;
                }
                updateLiveDataRegistration(8, viewModelSuppliersDetail);
                viewModelSuppliersDetailBool = ViewDataBinding.safeUnbox(
                        viewModelSuppliersDetail != null ? viewModelSuppliersDetail.getValue() : null);
                // contentLayout and detailsDivider are recomputed on the suppliers bit or on a
                // model or full rebind, but not on a currency change alone. A true flag gives
                // GONE, and false or null gives VISIBLE.
                if ((dirtyFlags & 0xd00L) != 0) {
                    dirtyFlags |= viewModelSuppliersDetailBool ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xd10L) != 0) {
                    // The false branch adds 0x4000000000 and 0x400000000, which gate the currency
                    // evaluation that follows. When the suppliers detail is true that evaluation
                    // is skipped, and both indicators end up GONE.
                    dirtyFlags |= viewModelSuppliersDetailBool ? 0x8800000000L : 0x4400000000L;
                }
                if ((dirtyFlags & 0xd00L) != 0) {
                    viewModelSuppliersDetailViewGONEViewVISIBLE = viewModelSuppliersDetailBool ? View.GONE : View.VISIBLE;
                }
            }
        }

        // currency indicators are only evaluated while the suppliers detail is hidden
        int currencyEqualsOneViewVISIBLEViewGONE = 0;
        int currencyEqualsZeroViewVISIBLEViewGONE = 0;
        // Here the currency is read again from sidLiveData, falling back to the earlier read when
        // no LiveData is present. Slot 4 is registered again with the same object, which keeps the
        // existing observation.
        if ((dirtyFlags & 0x4400000000L) != 0) {
            if (viewModel != null) {
                viewModelCurrency = viewModel.sidLiveData;
            }
            updateLiveDataRegistration(4, viewModelCurrency);
            int viewModelCurrencyInt = ViewDataBinding.safeUnbox(
                    viewModelCurrency != null ? viewModelCurrency.getValue() : viewModelCurrencyGetValue);
            if ((dirtyFlags & 0x4000000000L) != 0) {
                boolean currencyEqualsOne = viewModelCurrencyInt == 1;
                if ((dirtyFlags & 0xc10L) != 0) {
                    dirtyFlags |= currencyEqualsOne ? 0x20000020000L : 0x10000010000L;
                }
                if ((dirtyFlags & 0x4000000000L) != 0) {
                    dirtyFlags |= currencyEqualsOne ? 0x2000000000L : 0x1000000000L;
                }
                // Only currency 1 makes tabFiveIndicator visible.
                currencyEqualsOneViewVISIBLEViewGONE = currencyEqualsOne ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                boolean currencyEqualsZero = viewModelCurrencyInt == 0;
                if ((dirtyFlags & 0xc10L) != 0) {
                    dirtyFlags |= currencyEqualsZero ? 0x20008000L : 0x10004000L;
                }
                if ((dirtyFlags & 0x400000000L) != 0) {
                    dirtyFlags |= currencyEqualsZero ? 0x80000L : 0x40000L;
                }
                // Only currency 0 makes tabFourIndicator visible.
                currencyEqualsZeroViewVISIBLEViewGONE = currencyEqualsZero ? View.VISIBLE : View.GONE;
            }
        }
        int tabFourIndicatorVisibility = 0;
        int tabFiveIndicatorVisibility = 0;
        // Worked cases: suppliers true hides both indicators. Suppliers false with currency 0
        // gives tabFour VISIBLE and tabFive GONE. Suppliers false with currency 1 gives the
        // reverse, and currency 3 hides both.
        if ((dirtyFlags & 0xd10L) != 0) {
            tabFourIndicatorVisibility = viewModelSuppliersDetailBool ? View.GONE : currencyEqualsZeroViewVISIBLEViewGONE;
            tabFiveIndicatorVisibility = viewModelSuppliersDetailBool ? View.GONE : currencyEqualsOneViewVISIBLEViewGONE;
        }

        if ((dirtyFlags & 0xd00L) != 0) {
            this.contentLayout.setVisibility(viewModelSuppliersDetailViewGONEViewVISIBLE);
            this.detailsDivider.setVisibility(viewModelSuppliersDetailViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.motionLayout.setVisibility(viewModelDataLoadedViewINVISIBLEViewVISIBLE);
            this.shimmerLayout.setVisibility(viewModelDataLoadedViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidate. Each click reads mViewModel at the
        // moment it fires, so a model set later still receives clicks without re-attaching them.
        if ((dirtyFlags & 0x800L) != 0) {
            this.ivBack.setOnClickListener(this.mCallback1);
            this.tvBrand.setOnClickListener(this.mCallback2);
            this.tvTabFour.setOnClickListener(this.mCallback3);
            this.tvTabFive.setOnClickListener(this.mCallback4);
            this.tvTabFourHint.setOnClickListener(this.mCallback5);
            this.tvTabFiveHint.setOnClickListener(this.mCallback6);
            this.tvTabNine.setOnClickListener(this.mCallback9);
            this.tvTabSeven.setOnClickListener(this.mCallback7);
            this.tvTabEight.setOnClickListener(this.mCallback8);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // Image loading is handed to BindingAdapterKt, which receives the URLs as they are,
            // null included.
            ImageViewBindingAdapter.setImageDrawable(this.ivBack, viewModelImageUrlKayakBackIcon);
            BindingAdapterKt.bindDetailPageImage(this.ivCar, viewModelImageUrl);
            BindingAdapterKt.bindImage(this.ivLogo, viewModelLogoUrl);
            TextViewBindingAdapter.setText(this.tvBrand, itemCarCarBrand);
            this.overlayView.setVisibility(viewModelImageUrlKayakViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvAgencyName, itemCarAgencyName);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.ivLoading.setVisibility(viewModelShowProgreesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.favouriteLayout.setVisibility(viewModelIsFavouriteEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd10L) != 0) {
            this.tabFourIndicator.setVisibility(tabFourIndicatorVisibility);
            this.tabFiveIndicator.setVisibility(tabFiveIndicatorVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // tvCarInfo displays the string held by the model's carImage LiveData.
            TextViewBindingAdapter.setText(this.tvCarInfo, viewModelCarImageGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.tvTabFour.setTextColor(tvTabFourColor);
            this.tvTabFive.setTextColor(tvTabFiveColor);
            this.tvTabFourHint.setTextColor(tvTabFourHintColor);
            this.tvTabFiveHint.setTextColor(tvTabFiveHintColor);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // tvCarTitle takes the observed carBrand LiveData, while tvBrand above takes the brand
            // from the unobserved carModel, so the two can show different text.
            TextViewBindingAdapter.setText(this.tvCarTitle, viewModelCarBrandGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrice, viewModelPriceWithCurrencyGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitleDate, viewModelTitleDateGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 8: {
                CarDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                // mViewModel is copied into a local once, so a model swapped in by setViewModel
                // cannot change between this null check and the selectTab call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectTab(8);
                }
                break;
            }
            case 7: {
                CarDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectTab(7);
                }
                break;
            }
            case 6: {
                CarDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectTab(5);
                }
                break;
            }
            case 5: {
                CarDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectTab(4);
                }
                break;
            }
            case 9: {
                CarDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectTab(9);
                }
                break;
            }
            case 3: {
                CarDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectTab(4);
                }
                break;
            }
            case 4: {
                CarDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectTab(5);
                }
                break;
            }
            case 2: {
                CarDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectTab(3);
                }
                break;
            }
            case 1: {
                CarDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectTab(1);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
