/*
 * Holds an OptionBaseBinding for one option row, with the binding's root view as the item view;
 * viewType is always 0.
 */
package app.filter;

import app.databinding.OptionBaseBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class RadioItemViewHolder extends RecyclerView.ViewHolder {
    public final OptionBaseBinding binding;
    public static final int viewType;

    static {
        viewType = 0;
    }

    public RadioItemViewHolder(OptionBaseBinding optionBaseBinding) {
        super(optionBaseBinding.getRoot());
        this.binding = optionBaseBinding;
    }
}
