/*
 * Holds one row's views as public fields that the caller has already found. The constructor only
 * stores them, and getRoot hands back the ConstraintLayout as the row's view.
 */
package app.cardbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of region_item: the check mark, the country's name and the divider.
 */
public final class CalendarDayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView detailText;
    public final View divider;

    /**
     * Nothing is looked up or checked here, and each field keeps exactly the view passed in.
     */
    public CalendarDayBinding(ConstraintLayout rootView, ImageView image, TextView detailText, View divider) {
        this.rootView = rootView;
        this.image = image;
        this.detailText = detailText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
