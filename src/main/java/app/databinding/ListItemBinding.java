/*
 * Abstract base for a list row that exposes its LinearLayout container and holds a
 * PickerViewModel; subclasses apply the item in setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.login.PickerViewModel;

public abstract class ListItemBinding extends ViewDataBinding {

  public final LinearLayout container;
  public PickerViewModel item;

  public ListItemBinding(Object from, View view, LinearLayout container) {
    super(from, view, 0);
    this.container = container;
  }

  public abstract void setItem(PickerViewModel item);

}
