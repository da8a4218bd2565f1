package app.widgets;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcels.ParcelCreator;

public final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR;
    public int currentPage;
    public int pageCount;

    static {
        CREATOR = new ParcelCreator(7);
    }

    public PagerSavedState(final Parcel parcel) {
        super(parcel);
    }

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
