/*
 * Wraps an already inflated header view and looks up its back button and title by id once, in the
 * private constructor, so screens use them as fields; bind is the only way to build one.
 */
package app.filters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syralor.nearme.R;

/** View binding of layout_header, a screen's header with a back button and a title. */
public final class FilterGroupView implements ViewBinding {
    private final View root;
    public final ImageView ivBack;
    public final TextView tvTitle;

    private FilterGroupView(View root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, and that null is stored as is.
        this.ivBack = root.findViewById(R.id.ivBack);
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static FilterGroupView bind(View view) {
        return new FilterGroupView(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
