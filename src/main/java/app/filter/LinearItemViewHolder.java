package app.filter;

import android.widget.LinearLayout;

import app.binding.ItemTitleBinding;

import i2.v1_2;

public final class LinearItemViewHolder extends v1_2 {
    public final ItemTitleBinding binding;
    /**
     * Fixed at 0, the same value as RadioItemViewHolder.viewType.
     */
    public static final int viewType;

    static {
        viewType = 0;
    }

    public LinearItemViewHolder(ItemTitleBinding itemTitleBinding) {
        // The root view must be a LinearLayout, or this cast throws.
        super((LinearLayout) itemTitleBinding.rootView);
        this.binding = itemTitleBinding;
    }
}
