package calendar;

import android.view.View;
import android.widget.TextView;

import calendarview.CellContainer;

public final class MonthTitleViewHolder extends CellContainer {
    public final TextView monthText;

    public MonthTitleViewHolder(View view) {
        // The item view itself must be a TextView, otherwise this cast fails.
        this.monthText = (TextView) view;
    }
}
