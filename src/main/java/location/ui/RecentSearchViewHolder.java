/*
 * Keeps the RecentSearchBindingBase of one recent search row for RecentSearchAdapter; the
 * binding's root view becomes itemView.
 */
package location.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecentSearchBindingBase;

public final class RecentSearchViewHolder extends RecyclerView.ViewHolder {
    public final RecentSearchBindingBase binding;

    public  RecentSearchViewHolder(RecentSearchBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
