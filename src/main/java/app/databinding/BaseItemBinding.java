/*
 * Abstract data-binding holder for a layout with one image view and two text views; subclasses
 * pass in the views and implement the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Passing 0 to ViewDataBinding means no observable local fields are tracked by this base.
     */
    public BaseItemBinding(Object bindingComponent, View view, ImageView imageView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
