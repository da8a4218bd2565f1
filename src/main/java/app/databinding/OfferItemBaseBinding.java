/*
 * Abstract binding base that holds an offer row's icon and name views and the bound OfferItem,
 * leaving setItem to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.dataprovider.OfferItem;

public abstract class OfferItemBaseBinding extends ViewDataBinding {
    public static final int idNone = 0;
    public OfferItem item;
    public final ImageView icon;
    public final TextView nameText;

    public abstract void setItem(OfferItem item);

    public OfferItemBaseBinding(Object _bindingComponent, View _root, ImageView icon, TextView nameText) {
        // Passes zero local observable fields to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.nameText = nameText;
    }
}
