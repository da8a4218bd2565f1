/*
 * Declares the views and the model slot shared by a filter screen binding: two radio options in a
 * group, a checkbox, an icon, two lists, a filter header and six text views. The constructor only
 * stores the views it is given. The concrete binding implements setFilterModel for the filterModel
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchViewModel;
import views.FilterGroupView;

public abstract class FilterBindingBase extends ViewDataBinding {
    public final RadioButton optionA;
    public final RadioButton optionB;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final RecyclerView listFirst;
    public final RecyclerView listSecond;
    public final RadioGroup radioGroup;
    public final FilterGroupView filterHeader;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView rateText;
    public final TextView noteText;
    public final TextView hintText;
    /**
     * Unlike the view fields, this field is not final, so it can change after construction.
     */
    public SearchViewModel filterModel;


    public FilterBindingBase(Object bindings, View root, RadioButton optionA, RadioButton optionB, CheckBox checkBox, ImageView iconView, RecyclerView listFirst, RecyclerView listSecond, RadioGroup radioGroup, FilterGroupView filterHeader, TextView titleText, TextView subtitleText, TextView priceText, TextView rateText, TextView noteText, TextView hintText) {
        // The 4 tells the binding library how many observable local fields to reserve for this
        // layout's change tracking.
        super(bindings, root, 4);

        this.optionA = optionA;
        this.optionB = optionB;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.radioGroup = radioGroup;
        this.filterHeader = filterHeader;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.rateText = rateText;
        this.noteText = noteText;
        this.hintText = hintText;
    }

    abstract public void setFilterModel(SearchViewModel filterModel);
}
