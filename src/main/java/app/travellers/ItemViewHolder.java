/*
 * Holds the radio button that serves as the whole row view for one list entry in a RecyclerView.
 */
package app.travellers;

import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final RadioButton binding;

    public ItemViewHolder(RadioButton binding) {
        super(binding);
        this.binding = binding;
    }
}
