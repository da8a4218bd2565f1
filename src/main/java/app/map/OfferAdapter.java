/*
 * RecyclerView adapter that shows OfferItem entries, inflating the data-bound offer_item layout
 * for each row and setting the item at that position on the row's binding. Callers fill the items
 * list, and every entry must be an OfferItem because binding casts it.
 */
package app.map;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.OfferItem;

import app.databinding.OfferItemBaseBinding;

import java.util.ArrayList;

public final class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items;

    public OfferAdapter() {
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are never reused
        // across positions; onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferItem item = (OfferItem) this.items.get(position);
        ((OfferViewHolder) holder).binding.setItem(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int i = OfferViewHolder.viewType;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        int idNone = OfferItemBaseBinding.idNone;

        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // attachToParent is false because RecyclerView attaches the row view itself.
        OfferItemBaseBinding binding = DataBindingUtil.inflate(from, R.layout.offer_item, parent, false, defaultComponent);
        return new OfferViewHolder(binding);
    }
}
