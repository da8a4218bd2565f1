/*
 * Holds the picture, date and location views plus the current item for a recent search row
 * binding. The concrete binding implements setRecentSearchItems to fill recentSearchItems.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.dataprovider.RecentSearchItems;

public abstract class RecentSearchBindingBase extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    public final ShapeableImageView locationPic;
    public final TextView dateText;
    public final TextView locText;
    public RecentSearchItems recentSearchItems;

    static {
        INITIAL_VALUE = 0;
    }

    public RecentSearchBindingBase(Object bindings, View root, ShapeableImageView locationPic, TextView dateText, TextView locText) {
        // Zero observable local fields means nothing in this layout is tracked for field-change
        // callbacks.
        super(bindings, root, 0);

        this.locationPic = locationPic;
        this.dateText = dateText;
        this.locText = locText;
    }


    abstract public void setRecentSearchItems(RecentSearchItems recentSearchItems);
}
