/*
 * Listens to a range seek bar and stores its two thumb positions as the count class's selected
 * minimum and maximum, then shows the matching formatted values in the filter sheet's min and max
 * price text views.
 */
package app.filter;

import com.syralor.nearme.dataprovider.CountClassModel;

import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

import java.util.List;

public final class CountClassFilterItem implements RangeSeekBar.OnRangeSeekBarChangeListener {
    public final FilterBottomSheet owner;
    public final CountClassModel countClass;

    public CountClassFilterItem(FilterBottomSheet filterBottomSheet, CountClassModel countClassModel) {
        this.owner = filterBottomSheet;
        this.countClass = countClassModel;
    }

    /** The thumbs are indexes into the formatted values: they become the selected range and its labels. */
    @Override
    public void onProgressChanged(RangeSeekBar seekBar, int start, int end, boolean fromUser) {
        countClass.setSelectedVal(start);
        countClass.setSelectedValMax(end);
        List<String> labels = countClass.getFormattedValues();
        // start and end index the formatted values directly, so that list needs an entry for every
        // seek bar position or get throws.
        owner.filterBinding.minPriceText.setText(labels.get(start));
        owner.filterBinding.maxPriceText.setText(labels.get(end));
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar seekBar) {
    }
}
