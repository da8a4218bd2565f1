/*
 * Binds a deals screen with a hotel card and a flight card. A tap on either card posts a numbered
 * Event to the AdsViewModel's adsResults: 1 for the hotel card, 2 for the flight card. No data is
 * observed, so executeBindings only attaches the two listeners on a full invalidation. Setting the
 * view model marks a bit and requests a rebind, but no view changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.callback.OnClickListener;
import com.syralor.nearme.R;
import com.syralor.nearme.util.Event;

import app.ads.AdsViewModel;

public final class HomeDealsBinding extends ViewModelBaseBinding implements ClickHandler {

    /**
     * The numbers match the cases in onClick: 1 is attached to hotelCard and 2 to flightCard.
     */
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;

    /**
     * Bit 2 is a full invalidation, which attaches the listeners. Bit 1 records a new view model,
     * which no view depends on.
     */
    public long dirtyFlags;
    public final ConstraintLayout hotelCard;
    public final ConstraintLayout flightCard;

    public HomeDealsBinding(View view, DataBindingComponent bindingComponent) {
        // Fifteen slots: slot 0 is the root LinearLayout, slots 1 and 2 are the cards, and slots 3
        // to 14 are the views in viewIdToIndex.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, (ViewDataBinding.IncludedLayouts)null, viewIdToIndex));
    }

    private HomeDealsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        LinearLayout rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag((Object)null);
        this.hotelCard = (ConstraintLayout)bindings[1];
        this.hotelCard.setTag((Object)null);
        this.flightCard = (ConstraintLayout)bindings[2];
        this.flightCard.setTag((Object)null);
        this.setRootTag(root);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Runs after both listeners exist, so the first pass can attach them.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Clicks read the view model at tap time, so a later setVariable needs no reattachment.
        if ((flags & 2L) != 0L) {
            this.hotelCard.setOnClickListener(this.mCallback1);
            this.flightCard.setOnClickListener(this.mCallback2);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object obj, int commingFrom) {
        boolean result;
        switch(id) {
            default:
                result = false;
        }

        return result;
    }

    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 1:
                // A tap with no view model set is dropped silently. Each tap posts a new Event,
                // even when the same card is tapped again.
                AdsViewModel hotelViewModel = this.viewModel;
                if (hotelViewModel != null) {
                    hotelViewModel.adsResults.setValue(new Event<>(1));
                }
                break;
            case 2:
                AdsViewModel flightViewModel = this.viewModel;
                if (flightViewModel != null) {
                    flightViewModel.adsResults.setValue(new Event<>(2));
                }
        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch(variableId) {
            case 10:
                // Returns false for other ids, so the caller knows the variable is not part of
                // this layout.
                this.viewModel = (AdsViewModel)variable;
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }

                this.notifyPropertyChanged(10);
                super.requestRebind();
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.tvTitle, 3);
        viewIdToIndex.put(R.id.nsv_deals, 4);
        viewIdToIndex.put(R.id.rv_native_ads, 5);
        viewIdToIndex.put(R.id.wormDotsIndicator, 6);
        viewIdToIndex.put(R.id.cl_compare_ads, 7);
        viewIdToIndex.put(R.id.tv_compare_deals, 8);
        viewIdToIndex.put(R.id.rv_compare_ads, 9);
        viewIdToIndex.put(R.id.textView21, 10);
        viewIdToIndex.put(R.id.ivHotel, 11);
        viewIdToIndex.put(R.id.tvHotelHeader, 12);
        viewIdToIndex.put(R.id.ivFlight, 13);
        viewIdToIndex.put(R.id.tvFlightHeader, 14);
    }
}
