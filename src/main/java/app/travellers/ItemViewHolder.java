package app.travellers;

import android.widget.RadioButton;

import com.google.android.gms.common.api.internal.o_2;

import recycler.TransitionBase;

/**
 * Keeps the binding so onBindViewHolder can reach the row's view.
 */
public final class ItemViewHolder extends TransitionBase {
    public final o_2 binding;

    public ItemViewHolder(o_2 binding) {
        super((RadioButton) binding.e);
        this.binding = binding;
    }
}
