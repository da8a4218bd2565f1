/*
 * Abstract binding base that holds an AppCompatImageView and a label TextView, both supplied by
 * the subclass constructor, and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final TextView label;

    public ImageTextBinding(Object bindingComponent, View view, AppCompatImageView icon, TextView label) {
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.label = label;
    }
}
