/*
 * Abstract binding for a location row: an icon plus name, code and city text views inside a
 * ConstraintLayout. Subclasses implement setFlightLoc, the entry point for supplying a
 * FlightLocModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.dataprovider.FlightLocModel;

public abstract class FlightLocBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public FlightLocModel flightLoc;
    public final TextView cityView;
    public final TextView codeView;
    public final ImageView icon;
    public final TextView nameView;
    public final ConstraintLayout root;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The superclass gets 0 observed fields; the root and the four views are stored exactly as
     * passed.
     */
    public FlightLocBinding(Object bindingComponent, View view, ConstraintLayout root, ImageView icon, TextView nameView, TextView codeView, TextView cityView) {
        super(bindingComponent, view, 0);
        this.root = root;
        this.icon = icon;
        this.nameView = nameView;
        this.codeView = codeView;
        this.cityView = cityView;
    }

    public abstract void setFlightLoc(FlightLocModel flightLocModel);
}
