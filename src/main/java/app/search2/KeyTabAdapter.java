/*
 * RecyclerView adapter that shows a row of key tabs from tempList and highlights the one at
 * selectedIndex. Each bind sets the tab model and its selected state on the tab binding and
 * attaches a click listener that carries the adapter, the position and the tab model.
 */
package app.search2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.KeyTabModel;
import com.syralor.nearme.util.ExtensionsKt;

import java.util.ArrayList;

import app.databinding.TabKeyItemBinding;
import app.filter.TabClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class KeyTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CarInterface carInterface;
    /**
     * Position of the highlighted tab; it starts at 0, so the first tab is highlighted until the
     * value changes.
     */
    public int selectedIndex;

    /**
     * Tab models backing the list; nothing in this class adds to it, and getItemCount reads its
     * size.
     */
    public final ArrayList tempList;

    public KeyTabAdapter(CarInterface carInterface) {
        this.carInterface = carInterface;
        this.tempList = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.tempList.size();
    }

    @Override
    public final int getItemViewType(int i8) {
        // Using the position as the view type gives each position its own type, so a recycled
        // holder is reused only at the same position.
        return i8;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i8) {
        KeyTabViewHolder keyTabViewHolder = (KeyTabViewHolder) holder;
        Object obj = this.tempList.get(i8);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        KeyTabModel keyTabModel = (KeyTabModel) obj;
        boolean isSelected = this.selectedIndex == i8;
        TabKeyItemBinding binding = keyTabViewHolder.binding;
        binding.setItem(keyTabModel);
        binding.setIsSelected(isSelected);
        TextView textView = binding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
        // Sets an empty action first, then the real listener.
        ExtensionsKt.setSafeOnClickListener(textView, ActionLambda.Companion.getEMPTY_VIEW_ACTION());
        ExtensionsKt.setSafeOnClickListener(textView, new TabClickListener(this, i8, keyTabModel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        int i8 = KeyTabViewHolder.VIEW_TYPE;
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        int i10 = TabKeyItemBinding.INIT_FLAG;
        // attachToParent is false because RecyclerView adds the item view itself.
        TabKeyItemBinding binding = DataBindingUtil.inflate(from, R.layout.tab_key_item, recyclerView, false, DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new KeyTabViewHolder(binding);
    }
}
