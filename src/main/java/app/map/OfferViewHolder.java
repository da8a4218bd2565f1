/*
 * Wraps an offer row binding, using its root as the item view and keeping the binding so the
 * adapter can set the row's item.
 */
package app.map;

import app.databinding.OfferItemBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType;
    public final OfferItemBaseBinding binding;

    public OfferViewHolder(OfferItemBaseBinding offerItemBaseBinding) {
        super(offerItemBaseBinding.getRoot());
        this.binding = offerItemBaseBinding;
    }

    static {
        viewType = 0;
    }
}
