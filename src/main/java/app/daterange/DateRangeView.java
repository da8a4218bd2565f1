/*
 * Wraps an already inflated time-range view and looks up its pick-up and drop-off hour pickers by
 * id once, in the private constructor, so callers use them as fields; bind is the only way to
 * build one.
 */
package app.daterange;

import android.view.View;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;

import com.syralor.nearme.R;

/** View binding of layout_time_range, the car calendar's panel with the pick-up and drop-off hours. */
public final class DateRangeView implements ViewBinding {
    private final View root;
    public final NumberPicker pickUpPicker;
    public final NumberPicker dropOffPicker;

    private DateRangeView(View root) {
        this.root = root;
        // findViewById gives null for an id the layout lacks, and that null is stored as is.
        this.pickUpPicker = root.findViewById(R.id.pickUpPicker);
        this.dropOffPicker = root.findViewById(R.id.dropOffPicker);
    }

    public static DateRangeView bind(View view) {
        return new DateRangeView(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
