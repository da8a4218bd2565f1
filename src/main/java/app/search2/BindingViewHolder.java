package app.search2;

import i2.v1_2;

import app.databinding.CarCardBindingBase;

public final class BindingViewHolder extends v1_2 {
    public final CarCardBindingBase binding;
    public static final int VIEW_TYPE = 0;

    /**
     * The binding's root becomes the item view; the binding stays reachable for bind code.
     */
    public BindingViewHolder(CarCardBindingBase carCardBindingBase) {
        super(carCardBindingBase.getRoot());
        this.binding = carCardBindingBase;
    }
}
