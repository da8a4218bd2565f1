/*
 * Saves a button's checked flag together with its parent view state in a Parcel, and CREATOR
 * rebuilds it with or without a class loader.
 */
package app.material;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class ButtonSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ButtonSavedState>() {
        @Override
        public ButtonSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ButtonSavedState(parcel, classLoader);
        }

        @Override
        public ButtonSavedState createFromParcel(Parcel parcel) {
            return new ButtonSavedState(parcel, null);
        }

        @Override
        public ButtonSavedState[] newArray(int size) {
            return new ButtonSavedState[size];
        }
    };
    public boolean checked;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The super state is written first and the flag second, the same order the parcel
        // constructor reads them; 1 means checked.
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public ButtonSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            ButtonSavedState.class.getClassLoader();
        }
        this.checked = parcel.readInt() == 1;
    }

    /**
     * Used when saving; checked stays false until assigned.
     */
    public ButtonSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
