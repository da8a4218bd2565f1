/*
 * Abstract binding base shared by two summary layouts: one built from three text views, the other
 * from a LinearLayout, a RecyclerView and a title. The side views are typed as plain View so that
 * either layout fits, and dataModel holds the bound object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SummaryBaseBinding extends ViewDataBinding {

    public final View leftView;
    public final View rightView;
    public final TextView titleText;

    // Data object used for binding
    public Object dataModel;

    // Constructor for a layout with three text views
    public SummaryBaseBinding(
            Object bindingComponent,
            View root,
            TextView titleText,
            TextView leftView,
            TextView rightView
    ) {
        // The text-only layout tracks no observed fields.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    // Constructor for a layout with a LinearLayout and a RecyclerView
    public SummaryBaseBinding(
            Object bindingComponent,
            View root,
            LinearLayout leftView,
            RecyclerView rightView,
            TextView titleText
    ) {
        // The list layout reserves one observed field slot. Note that the title argument comes
        // last here, unlike in the first constructor.
        super(bindingComponent, root, 1);
        this.leftView = leftView;
        this.rightView = rightView;
        this.titleText = titleText;
    }
}
