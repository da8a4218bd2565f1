/*
 * Tells RecyclerView's DiffUtil when two list entries are the same item and when their contents
 * match. For FlightLocModel pairs the item key depends on mode; every other pair, and all content
 * checks, go through equals.
 */
package location.ui;

import com.syralor.nearme.dataprovider.FlightLocModel;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FlightLocComparator extends DiffUtil.ItemCallback<Object> {
    public final int mode;

    public  FlightLocComparator(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 1 keys an item by name plus id, any other mode by ctid plus name; areEqual treats two
     * nulls as equal.
     */
    public final boolean areItemsTheSame(FlightLocModel oldItem, FlightLocModel newItem) {
        switch (this.mode) {
            case 1:
                return Intrinsics.areEqual(oldItem.getName(), newItem.getName()) && Intrinsics.areEqual(oldItem.getId(), newItem.getId());
            default:
                return Intrinsics.areEqual(oldItem.getCtid(), newItem.getCtid()) && Intrinsics.areEqual(oldItem.getName(), newItem.getName());
        }
    }

    /** Location models of other types are the same item when they are equal. */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof FlightLocModel && newItem instanceof FlightLocModel) {
            return areItemsTheSame((FlightLocModel) oldItem, (FlightLocModel) newItem);
        }
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Item identity uses only two fields, so two entries with the same key that are not equal
        // objects are reported as one item whose content changed.
        return oldItem.equals(newItem);
    }
}
