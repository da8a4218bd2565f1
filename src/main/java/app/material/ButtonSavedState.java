package app.material;

import android.os.Parcel;
import android.os.Parcelable;

import l.e3_2;
import s1.b_2;

/**
 * Parcel layout is the super state followed by one int for checked. The constructor must read
 * these in the same order.
 */
public final class ButtonSavedState extends b_2 {
    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new e3_2(10);
    public boolean checked;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.e, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public ButtonSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            ButtonSavedState.class.getClassLoader();
        }
        // Only 1 reads as checked; any other int reads as unchecked.
        this.checked = parcel.readInt() == 1;
    }

    public ButtonSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
