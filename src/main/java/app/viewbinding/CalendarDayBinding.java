/*
 * Inflates an item_popular_car row and looks up its picture, name and city views by id once, in
 * the private constructor. inflate is the only way to build one, and the row's ConstraintLayout
 * serves as the root.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.R;

/** View binding of item_popular_car, a popular location of the car tab: its picture, name and city. */
public final class CalendarDayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView ivLocationPic;
    public final TextView nameText;
    public final TextView cityText;

    private CalendarDayBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.ivLocationPic = rootView.findViewById(R.id.ivLocationPic);
        this.nameText = rootView.findViewById(R.id.nameText);
        this.cityText = rootView.findViewById(R.id.cityText);
    }

    /**
     * The false argument leaves attaching to the RecyclerView; the parent only supplies layout
     * parameters.
     */
    public static CalendarDayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_popular_car, parent, false);
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        return new CalendarDayBinding((ConstraintLayout) view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
