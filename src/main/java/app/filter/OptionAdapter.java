/*
 * Shows OptionModel rows in a RecyclerView, each bound to a radio_item layout and given an
 * OptionClickListener that holds the option, this adapter and its position. setItems replaces the
 * contents, and showAll chooses between showing every item and only the first three.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OptionBaseBinding;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.OptionModel;
import com.syralor.nearme.util.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<OptionModel> items;
    public final FilterListener listener;
    public boolean showAll;
    public final String title;

    public OptionAdapter(FilterListener filterListener, String title) {
        Intrinsics.checkNotNullParameter(filterListener, "filterInterface");
        this.listener = filterListener;
        this.title = title;
        this.items = new ArrayList<>();
        this.showAll = true;
    }

    @Override
    public final int getItemCount() {
        // With showAll false the count is capped at three, so later items are not bound until
        // showAll is set and the adapter is notified.
        return this.showAll ? this.items.size() : this.items.size() > 3 ? 3 : this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position is its own view type, so a holder is reused only at the same position;
        // onCreateViewHolder ignores the type anyway.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RadioItemViewHolder radioItemViewHolder = (RadioItemViewHolder) viewHolder;
        OptionModel optionModel = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(optionModel, "get(...)");
        OptionModel optionModel2 = optionModel;
        radioItemViewHolder.binding.setOption(optionModel2);
        View view = radioItemViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The listener keeps the position from bind time.
        ExtensionsKt.setSafeOnClickListener(view, new OptionClickListener(optionModel2, this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        int viewType = RadioItemViewHolder.viewType;
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        int flags = OptionBaseBinding.LOCAL_FIELD_COUNT;
        OptionBaseBinding optionBaseBinding = DataBindingUtil.inflate(inflater, R.layout.radio_item, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(optionBaseBinding, "inflate(...)");
        return new RadioItemViewHolder(optionBaseBinding);
    }

    public final void setItems(List<OptionModel> list) {
        // The adapter keeps its own list and adds the given elements to it, so later additions or
        // removals on the caller's list do not show up here.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /** Shows the items again after their selection changed in place. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
