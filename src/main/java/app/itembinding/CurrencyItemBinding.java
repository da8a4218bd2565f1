/*
 * Holds the views of one cash_item row, passed in ready-made through the constructor instead of
 * looked up by id. The row's ConstraintLayout is returned as its root.
 */
package app.itembinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of cash_item: the check mark, the currency's name and code, and the divider.
 */
public final class CurrencyItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final View divider;

    /**
     * The caller supplies every view; nothing here looks them up or checks them for null, so each
     * field holds exactly what was passed.
     */
    public CurrencyItemBinding(ConstraintLayout rootView, ImageView imageView, TextView primaryText,
            TextView secondaryText, View divider) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
