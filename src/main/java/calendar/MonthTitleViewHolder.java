/*
 * Wraps a month header whose root view must itself be a TextView; the cast throws otherwise.
 */
package calendar;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendar.view.ViewContainer;

public final class MonthTitleViewHolder extends ViewContainer {
    public final TextView monthText;

    public MonthTitleViewHolder(View view) {
        super(view);
        this.monthText = (TextView) view;
    }
}
