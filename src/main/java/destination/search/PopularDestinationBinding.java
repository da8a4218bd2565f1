/*
 * Inflates the popular destination card and looks up its image and two text views once, so callers
 * read fields instead of calling findViewById on every bind.
 */
package destination.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.R;

/** View binding of item_popular_destination, a popular hotel destination's card. */
public final class PopularDestinationBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ShapeableImageView image;
    public final TextView titleText;
    public final TextView detailText;

    private PopularDestinationBinding(ConstraintLayout root) {
        this.root = root;
        this.image = root.findViewById(R.id.ivLocationPic);
        this.titleText = root.findViewById(R.id.tvLocationName);
        this.detailText = root.findViewById(R.id.tvLocationCity);
    }

    public static PopularDestinationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the RecyclerView
        // attaches the view itself. The cast throws if the layout's root is not a
        // ConstraintLayout.
        return new PopularDestinationBinding((ConstraintLayout) inflater.inflate(R.layout.item_popular_destination, parent, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
