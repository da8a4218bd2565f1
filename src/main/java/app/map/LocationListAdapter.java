/*
 * Feeds a RecyclerView from one list whose element type depends on the constructor: ProviderModel
 * rows bound by SimpleProviderViewHolder, or LocationListModel rows bound through
 * RootedViewModel's data binding. Every callback switches on type, which is fixed at construction,
 * and casts items, holder and listener to that mode's classes, so all three must match. setItems
 * is the only writer of items; it copies the caller's list and forces a full rebind. Taps go out
 * through the listener: provider rows through the holder's deal listener, location rows through a
 * dispatch code carrying the tapped model.
 */
package app.map;

import logging.AppLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.LocationListModel;
import com.syralor.nearme.dataprovider.ProviderModel;
import com.syralor.nearme.modules.common.cardetail.DetailsActivity;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;
import app.databinding.LocationListItemBinding;
import app.databinding.ProviderItemBindingBase;
import kotlin.jvm.internal.Intrinsics;
import app.location.CarLocationInterface;
import app.location.RootedViewModel;
import app.search2.CarInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for either the provider deals (type 0) or the car locations (type 1).
 */
public final class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 selects provider mode; any other value, here only 1, selects location mode.
     */
    public final int type;
    /**
     * Kept untyped and cast per mode on bind: CarInterface for providers, CarLocationInterface for
     * locations.
     */
    public final Object listener;
    /**
     * Raw list; an element of the wrong type fails at the cast in onBindViewHolder, which sits
     * outside the try block even in provider mode.
     */
    public final ArrayList items;

    public LocationListAdapter(DetailsActivity carInterface) {
        Intrinsics.checkNotNullParameter(carInterface, "carInterface");
        this.type = 0;
        this.listener = carInterface;
        this.items = new ArrayList<>();
    }

    public LocationListAdapter(CarLocationInterface carLocationInterface) {
        Intrinsics.checkNotNullParameter(carLocationInterface, "carLocInterface");
        this.type = 1;
        this.listener = carLocationInterface;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        switch (type) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Returning the position makes every row its own view type, so a pooled holder is only reused
     * for the same position; onCreateViewHolder ignores this value.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArrayList items = this.items;
        Object listener = this.listener;
        switch (type) {
            case 0:
                {
                    SimpleProviderViewHolder providerHolder = (SimpleProviderViewHolder) viewHolder;
                    View view = providerHolder.itemView;
                    Object providerObject = items.get(position);
                    Intrinsics.checkNotNullExpressionValue(providerObject, "get(...)");
                    ProviderModel providerModel = (ProviderModel) providerObject;
                    // Any exception while binding collapses the row instead of crashing the list.
                    try {
                        providerModel.toString();
                        providerModel.toString();
                        AppLog.log();
                        providerHolder.bind(providerModel, (CarInterface) listener);
                        view.setVisibility(View.VISIBLE);
                        // Restoring full-width wrap-content params undoes the zero size that an
                        // earlier failed bind may have left on this holder.
                        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        view.setVisibility(View.GONE);
                        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                    }
                    return;
                }
            default:
                {
                    RootedViewModel rootedViewModel = (RootedViewModel) viewHolder;
                    Object locationObject = items.get(position);
                    Intrinsics.checkNotNullExpressionValue(locationObject, "get(...)");
                    LocationListModel locationListModel = (LocationListModel) locationObject;
                    CarLocationInterface carLocationInterface = (CarLocationInterface) listener;
                    Intrinsics.checkNotNullParameter(carLocationInterface, "carLocInterface");
                    LocationListItemBinding binding = rootedViewModel.binding;
                    binding.setLocationItem(locationListModel);
                    ConstraintLayout cardloc = binding.root;
                    Intrinsics.checkNotNullExpressionValue(cardloc, "cardloc");
                    // Taps on the card root send dispatch code 6 with the listener and this row's
                    // model.
                    ExtensionsKt.setSafeOnClickListener(cardloc, new DispatchLambda(6, carLocationInterface, locationListModel));
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        switch (type) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(recyclerView, "parent");
                    int holderType = SimpleProviderViewHolder.viewType;
                    LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
                    int bindingFlag = ProviderItemBindingBase.NONE;
                    // Inflated with attachToParent false, because RecyclerView attaches item views
                    // itself.
                    ProviderItemBindingBase inflate = ProviderItemBindingBase.inflate(from, recyclerView, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    return new SimpleProviderViewHolder(inflate);
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(recyclerView, "parent");
                    int holderType = RootedViewModel.INITIAL_STATE;
                    LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
                    int bindingFlag = LocationListItemBinding.NONE;
                    // Location rows use the item_destination_car layout through DataBindingUtil
                    // rather than a binding class's own inflate.
                    LocationListItemBinding inflate = DataBindingUtil.inflate(from, R.layout.item_destination_car, recyclerView, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    return new RootedViewModel(inflate);
                }
        }
    }

    /**
     * A null list empties the adapter; otherwise the elements are copied, so later changes to the
     * caller's list stay unseen until setItems runs again. Both modes behave alike here.
     */
    public final void setItems(List list) {
        ArrayList items = this.items;
        switch (type) {
            case 0:
                items.clear();
                if (list != null) {
                    items.addAll(list);
                }
                // notifyDataSetChanged rebinds every row, since no finer change is reported.
                notifyDataSetChanged();
                return;
            default:
                items.clear();
                if (list != null) {
                    items.addAll(list);
                }
                notifyDataSetChanged();
                return;
        }
    }
}
