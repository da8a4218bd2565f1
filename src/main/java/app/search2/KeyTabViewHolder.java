/*
 * RecyclerView view holder that keeps a key tab binding and uses the binding's root view as its
 * item view.
 */
package app.search2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TabKeyItemBinding;

public final class KeyTabViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final TabKeyItemBinding binding;

    public KeyTabViewHolder(TabKeyItemBinding tabKeyItemBinding) {
        super(tabKeyItemBinding.getRoot());
        this.binding = tabKeyItemBinding;
    }
}
