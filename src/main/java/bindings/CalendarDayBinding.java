/*
 * Holds a day cell's root and the three child views, each looked up once when the binding is made.
 * The calendar's day binder can then set the text and backgrounds without searching the view tree
 * again.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syralor.nearme.R;

/** View binding of calendar_day, one day cell of the car calendar: its number over two highlight backgrounds. */
public final class CalendarDayBinding implements ViewBinding {
    private final View root;
    public final TextView dayText;
    public final View roundBackgroundView;
    public final View continuousBackgroundView;

    private CalendarDayBinding(View root) {
        this.root = root;
        // findViewById gives null if the layout lacks the id; none of these fields are checked
        // here.
        this.dayText = root.findViewById(R.id.dayText);
        this.roundBackgroundView = root.findViewById(R.id.roundBackgroundView);
        this.continuousBackgroundView = root.findViewById(R.id.continuousBackgroundView);
    }

    public static CalendarDayBinding bind(View view) {
        return new CalendarDayBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
