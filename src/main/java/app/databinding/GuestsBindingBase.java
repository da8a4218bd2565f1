/*
 * Base for the passenger selector binding. It holds adults, children and infants counters, each
 * with add and subtract images and a count text. It also holds a cabin class list, the back and
 * apply controls and a protected TravellerViewModel. The subclass supplies the views and stores
 * the model through setViewModel, and getViewModel returns what it stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.travellers.TravellerViewModel;

/** Views of activity_passenger and the bound TravellerViewModel; GuestsBinding binds them. */
public abstract class GuestsBindingBase extends ViewDataBinding {
    public final TextView applyButton;
    public final ImageView adultsAdd;
    public final ImageView adultsSub;
    public final ImageView backIcon;
    public final ImageView childrenAdd;
    public final ImageView childrenSub;
    public final ImageView infantsAdd;
    public final ImageView infantsSub;
    public final RecyclerView classList;
    public final TextView adultsCount;
    public final TextView childrenCount;
    public final TextView infantsCount;
    /**
     * Written by the subclass's setViewModel. getViewModel returns null before that.
     */
    protected TravellerViewModel mViewModel;

    /**
     * The subclass must keep this parameter order. Each argument is stored unchanged in the field
     * of the same name.
     */
    protected GuestsBindingBase(Object bindingComponent, View root, TextView applyButton, ImageView adultsAdd, ImageView adultsSub, ImageView backIcon, ImageView childrenAdd, ImageView childrenSub, ImageView infantsAdd, ImageView infantsSub, RecyclerView classList, TextView adultsCount, TextView childrenCount, TextView infantsCount) {
        // Up to four observable local fields can be tracked, with ids 0 to 3.
        super(bindingComponent, root, 4);
        this.applyButton = applyButton;
        this.adultsAdd = adultsAdd;
        this.adultsSub = adultsSub;
        this.backIcon = backIcon;
        this.childrenAdd = childrenAdd;
        this.childrenSub = childrenSub;
        this.infantsAdd = infantsAdd;
        this.infantsSub = infantsSub;
        this.classList = classList;
        this.adultsCount = adultsCount;
        this.childrenCount = childrenCount;
        this.infantsCount = infantsCount;
    }

    public TravellerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which must store the model in mViewModel for getViewModel to
     * see it.
     */
    public abstract void setViewModel(TravellerViewModel viewModel);
}
