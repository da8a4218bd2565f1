package views;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


/** View binding of layout_wish, the greeting included at the top of the search tabs. */
public final class FilterGroupView implements ViewBinding {
    private final TextView root;
    public final TextView tvWishMsg;

    private FilterGroupView(TextView root) {
        this.root = root;
        this.tvWishMsg = root;
    }

    public static FilterGroupView bind(View view) {
        return new FilterGroupView((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
