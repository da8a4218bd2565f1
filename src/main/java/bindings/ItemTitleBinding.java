package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of title_item: a filter group's title and the divider under it.
 */
public final class ItemTitleBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final View divider;

    /** The last argument is the R8 merge index its callers pass; it selects nothing here. */
    public ItemTitleBinding(LinearLayout rootLayout, TextView titleView, View divider, int unused) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
