/*
 * Holds the delete-confirmation sheet's root and its title, description, cancel and delete text
 * views. The caller passes all of them in, and getRoot hands back the same root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of bottomsheet_delete_confirm: the title, the description and the cancel and
 * delete buttons.
 */
public final class CurrencyItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView headerTitle;
    public final TextView tvCancel;
    public final TextView tvDelete;
    public final TextView tvDesc;

    /**
     * Only stores what it is given and does no id lookup or null check, so the caller is
     * responsible for passing views from the same inflated layout.
     */
    public CurrencyItemBinding(ConstraintLayout rootView, TextView headerTitle, TextView tvCancel,
            TextView tvDelete, TextView tvDesc) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvDesc = tvDesc;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
