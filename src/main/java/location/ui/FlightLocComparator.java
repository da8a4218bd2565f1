package location.ui;

import com.syralor.nearme.dataprovider.FlightLocModel;

import app.lists.ItemDiffCallback;

import app.widgets.NullChecks;

public final class FlightLocComparator extends ItemDiffCallback {
    public final int mode;

    public  FlightLocComparator(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 1 matches items on name and id. Any other mode matches on ctid and name. Both fields
     * must be equal.
     */
    public final boolean areItemsTheSame(FlightLocModel oldItem, FlightLocModel newItem) {
        switch (this.mode) {
            case 1:
                return NullChecks.areEqual(oldItem.getName(), newItem.getName()) && NullChecks.areEqual(oldItem.getId(), newItem.getId());
            default:
                return NullChecks.areEqual(oldItem.getCtid(), newItem.getCtid()) && NullChecks.areEqual(oldItem.getName(), newItem.getName());
        }
    }
}
