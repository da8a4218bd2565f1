/*
 * Abstract base for a location row binding. It holds the row's root layout, an icon and three text
 * views for title, subtitle and price, plus the bound LocationListModel. Subclasses apply the
 * model in setLocationItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.dataprovider.LocationListModel;

public abstract class LocationListItemBinding extends ViewDataBinding {

  public static final int NONE = 0;

  public final ImageView icon;
  public final TextView subtitleView;
  public final ConstraintLayout root;
  public final TextView titleView;
  public final TextView priceView;
  public LocationListModel locationItem;

  public LocationListItemBinding(Object from, View view,
      ConstraintLayout root, ImageView icon, TextView titleView,
      TextView subtitleView, TextView priceView) {
    // The zero passed to the parent means this binding watches no observable fields.
    super(from, view, 0);
    this.root = root;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
  }

  public abstract void setLocationItem(LocationListModel locationItem);

}
