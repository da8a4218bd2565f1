package app.filter;

import com.syralor.nearme.dataprovider.CountClassModel;

/**
 * Pairs the owning bottom sheet with one count class model.
 */
public final class CountClassFilterItem implements vc.i_2 {
    public final FilterBottomSheet owner;
    public final CountClassModel countClass;

    public CountClassFilterItem(FilterBottomSheet filterBottomSheet, CountClassModel countClassModel) {
        this.owner = filterBottomSheet;
        this.countClass = countClassModel;
    }
}
