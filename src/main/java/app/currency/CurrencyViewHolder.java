/*
 * Keeps one currency row's inflated binding with its root view, so SelectionAdapter can fill the
 * icon and two texts on bind.
 */
package app.currency;

import androidx.recyclerview.widget.RecyclerView;

import app.itembinding.CurrencyItemBinding;

public final class CurrencyViewHolder extends RecyclerView.ViewHolder {

    public final CurrencyItemBinding binding;

    public static final int viewType = 0;

    public CurrencyViewHolder(CurrencyItemBinding currencyItemBinding) {
        super(currencyItemBinding.getRoot());
        this.binding = currencyItemBinding;
    }
}
