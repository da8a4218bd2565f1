package app.filter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.OptionBaseBinding;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.OptionModel;
import com.syralor.nearme.util.ExtensionsKt;

import i2.v0_2;
import i2.v1_2;

import java.util.ArrayList;
import java.util.List;

public final class OptionAdapter extends v0_2 {
    public final ArrayList<OptionModel> items;
    public final FilterListener listener;
    public boolean showAll;
    public final String title;

    public OptionAdapter(FilterListener filterListener, String title) {
        vc.a.s(filterListener, "filterInterface");
        this.listener = filterListener;
        this.title = title;
        this.items = new ArrayList<>();
        this.showAll = true;
    }

    @Override
    public final int a() {
        // When showAll is false at most 3 rows show: 5 items give 3, 2 items give 2.
        return this.showAll ? this.items.size() : this.items.size() > 3 ? 3 : this.items.size();
    }

    @Override
    public final int c(int i) {
        // Returns the position itself, so every row gets its own value.
        return i;
    }

    @Override
    public final void f(v1_2 viewHolder, int i) {
        RadioItemViewHolder radioItemViewHolder = (RadioItemViewHolder) viewHolder;
        OptionModel optionModel = this.items.get(i);
        vc.a.r(optionModel, "get(...)");
        OptionModel optionModel2 = optionModel;
        radioItemViewHolder.binding.setOption(optionModel2);
        View view = radioItemViewHolder.a_2;
        vc.a.r(view, "itemView");
        // The listener captures the model and position at bind time.
        ExtensionsKt.setSafeOnClickListener(view, new OptionClickListener(optionModel2, this, i));
    }

    @Override
    public final v1_2 h(RecyclerView recyclerView) {
        vc.a.s(recyclerView, "parent");
        int viewType = RadioItemViewHolder.viewType;
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        int flags = OptionBaseBinding.DEFAULT_FLAGS;
        // attachToParent is false; the RecyclerView attaches the row itself.
        OptionBaseBinding optionBaseBinding = (OptionBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.radio_item, recyclerView, false, DataBindingUtil.getDefaultComponent());
        vc.a.r(optionBaseBinding, "inflate(...)");
        return new RadioItemViewHolder(optionBaseBinding);
    }

    public final void setItems(List<OptionModel> list) {
        // Copies the given list, so later changes to the argument do not reach the adapter.
        this.items.clear();
        this.items.addAll(list);
        d();
    }
}
