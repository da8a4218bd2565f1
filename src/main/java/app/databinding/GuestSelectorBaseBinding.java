/*
 * Base for the guest selector binding. It holds three counters, adults, children and rooms, each
 * with a plus image, a minus image and a count text. It also holds the apply and close buttons and
 * a protected GuestSelectorViewModel. The subclass passes the views in, stores the model through
 * its setViewModel, and getViewModel reads the model back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import guestselector.GuestSelectorViewModel;

/** Views of activity_guests and the bound GuestSelectorViewModel; GuestSelectorBinding binds them. */
public abstract class GuestSelectorBaseBinding extends ViewDataBinding {
    public final TextView applyButton;
    public final ImageView adultsPlusButton;
    public final ImageView childrenPlusButton;
    public final ImageView roomsPlusButton;
    public final ImageView closeButton;
    public final ImageView roomsMinusButton;
    public final ImageView adultsMinusButton;
    public final ImageView childrenMinusButton;
    public final TextView adultsText;
    public final TextView childrenText;
    public final TextView roomsText;
    /**
     * Written by the subclass. getViewModel returns null until setViewModel has stored a model.
     */
    protected GuestSelectorViewModel viewModel;

    /**
     * Views must arrive in this parameter order, and each is kept unchanged in the field of the
     * same name.
     */
    protected GuestSelectorBaseBinding(Object bindingComponent, View root, TextView applyButton, ImageView adultsPlusButton, ImageView childrenPlusButton, ImageView roomsPlusButton, ImageView closeButton, ImageView roomsMinusButton, ImageView adultsMinusButton, ImageView childrenMinusButton, TextView adultsText, TextView childrenText, TextView roomsText) {
        // One observable local field can be tracked, so the subclass can observe at most one
        // field, with id 0.
        super(bindingComponent, root, 1);
        this.applyButton = applyButton;
        this.adultsPlusButton = adultsPlusButton;
        this.childrenPlusButton = childrenPlusButton;
        this.roomsPlusButton = roomsPlusButton;
        this.closeButton = closeButton;
        this.roomsMinusButton = roomsMinusButton;
        this.adultsMinusButton = adultsMinusButton;
        this.childrenMinusButton = childrenMinusButton;
        this.adultsText = adultsText;
        this.childrenText = childrenText;
        this.roomsText = roomsText;
    }

    public GuestSelectorViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by the subclass, which decides how the model is stored and when the views are
     * rebound.
     */
    public abstract void setViewModel(GuestSelectorViewModel viewModel);
}
