/*
 * Abstract binding base for a layout that shows one option as an icon, a label and a value. It
 * holds those three views and the bound OptionModel in mOption, and subclasses supply setOption.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.dataprovider.OptionModel;

public abstract class OptionBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public OptionModel mOption;
    public final ImageView iconView;
    public final TextView labelView;
    public final TextView valueView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public OptionBaseBinding(Object _bindingComponent, View _root,
            ImageView iconView, TextView labelView, TextView valueView) {
        // No observable fields are tracked, in line with LOCAL_FIELD_COUNT being 0.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setOption(OptionModel option);
}
