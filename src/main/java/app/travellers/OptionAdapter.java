/*
 * Binds a list of traveller options to a RecyclerView, one inflated radio button per row. setItems
 * swaps the whole list. Each bind labels the button from the option's string resource and checks
 * it only when that option is the same object as selected.
 */
package app.travellers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.syralor.nearme.R;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows each option as a radio button and marks the selected one as checked.
 */
public final class OptionAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Compared by reference when a row is bound, so changing it shows nothing until the rows are
     * bound again.
     */
    public TravellerOption selected;

    private List<TravellerOption> items = new ArrayList<>();

    public final void setItems(List<TravellerOption> list) {
        // The given list is stored as is, not copied, and every row is rebound.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final TravellerOption travellerOption = items.get(position);
        RadioButton binding = itemViewHolder.binding;
        binding.setText(binding.getContext().getString(travellerOption.getTitleRes()));
        // Set on every bind, since a recycled button still carries the checked state of the row it
        // showed before.
        binding.setChecked(selected == travellerOption);
        RadioButton root = binding;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Each bind attaches a new listener that carries this row's option.
        ExtensionsKt.setSafeOnClickListener(root, new DispatchLambda(14, this, travellerOption));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // The layout's root must be a RadioButton or the cast below throws. It is not attached
        // here because RecyclerView adds the row itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_class, recyclerView, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RadioButton radioButton = (RadioButton) view;
        return new ItemViewHolder(radioButton);
    }
}
