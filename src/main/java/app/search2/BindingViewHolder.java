/*
 * RecyclerView view holder that keeps a car card binding and uses the binding's root view as its
 * item view, so adapters can reach the card's bound views through it.
 */
package app.search2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CarCardBindingBase;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final CarCardBindingBase binding;
    public static final int VIEW_TYPE = 0;

    public BindingViewHolder(CarCardBindingBase carCardBindingBase) {
        super(carCardBindingBase.getRoot());
        this.binding = carCardBindingBase;
    }
}
