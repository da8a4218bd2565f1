/*
 * Keeps a pager's current page and page count with the parent view's saved state so they survive
 * parcelling, and CREATOR rebuilds instances from a Parcel.
 */
package app.widgets;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR;
    public int currentPage;
    public int pageCount;

    static {
        CREATOR = new Parcelable.Creator<PagerSavedState>() {
            @Override
            public PagerSavedState createFromParcel(Parcel parcel) {
                return new PagerSavedState(parcel);
            }

            @Override
            public PagerSavedState[] newArray(int size) {
                return new PagerSavedState[size];
            }
        };
    }

    /**
     * Reads in the order writeToParcel writes: the superclass state, then currentPage, then
     * pageCount; a mismatch on either side would swap or misread the values.
     */
    public PagerSavedState(final Parcel parcel) {
        super(parcel);
        this.currentPage = parcel.readInt();
        this.pageCount = parcel.readInt();
    }

    /**
     * Wraps the superclass state; both ints stay 0 until the caller sets them.
     */
    public PagerSavedState(final Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.currentPage);
        parcel.writeInt(this.pageCount);
    }
}
