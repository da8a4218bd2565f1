/*
 * Abstract base holding the destination row's views and the current DestinationModel. The concrete
 * binding implements setDestination and fills the views from mDestination.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.dataprovider.DestinationModel;

abstract public class DestinationItemBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Written by setDestination and read at the start of each executeBindings.
   */
  public DestinationModel mDestination;

  public final ConstraintLayout root;

  public final ImageView icon;

  public final TextView nameText;

  public final TextView cityText;

  static {
    DEFAULT_VALUE = 0;
  }

  public DestinationItemBindingBase(Object _bindingComponent, View _root,
      ConstraintLayout root, ImageView icon, TextView nameText, TextView cityText) {
    // The 0 tells ViewDataBinding that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.icon = icon;
    this.nameText = nameText;
    this.cityText = cityText;
  }

  public abstract void setDestination(DestinationModel destination);
}
