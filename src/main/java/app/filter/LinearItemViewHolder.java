/*
 * Wraps an ItemTitleBinding as a RecyclerView row whose item view is the binding's rootLayout cast
 * to LinearLayout; viewType is always 0.
 */
package app.filter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemTitleBinding;

public final class LinearItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemTitleBinding binding;
    public static final int viewType;

    static {
        viewType = 0;
    }

    public LinearItemViewHolder(ItemTitleBinding itemTitleBinding) {
        super((LinearLayout) itemTitleBinding.rootLayout);
        this.binding = itemTitleBinding;
    }
}
