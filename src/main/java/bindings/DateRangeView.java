package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of bottomsheet_suppliers (the "see all" sheet of one filter group): its title,
 * close icon, the two option lists with their headers, and the select all/none text.
 */
public final class DateRangeView implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final ImageView closeView;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final ScrollView scrollView;
    public final TextView firstHeader;
    public final TextView secondHeader;
    public final TextView selectionView;
    public final View divider;

    /** The last argument is the R8 merge index its caller passes; it selects nothing here. */
    public DateRangeView(ConstraintLayout root, TextView titleView, ImageView closeView, RecyclerView firstList,
            RecyclerView secondList, ScrollView scrollView, TextView firstHeader, TextView secondHeader,
            TextView selectionView, View divider, int unused) {
        this.root = root;
        this.titleView = titleView;
        this.closeView = closeView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.scrollView = scrollView;
        this.firstHeader = firstHeader;
        this.secondHeader = secondHeader;
        this.selectionView = selectionView;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
