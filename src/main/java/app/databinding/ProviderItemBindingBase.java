/*
 * Abstract data-binding base for a provider row with four text views. Its static inflate builds
 * the car_deal_item layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.R;

import com.syralor.nearme.dataprovider.ProviderModel;

abstract public class ProviderItemBindingBase extends ViewDataBinding {
  public static final int NONE;

  /**
   * Not assigned anywhere in this class; setProvider is left to subclasses.
   */
  public ProviderModel mProvider;

  public final ConstraintLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView priceText;

  static {
    // NONE is always 0.
    NONE = 0;
  }

  public ProviderItemBindingBase(Object _bindingComponent, View _root, ConstraintLayout root,
      TextView titleText, TextView subtitleText, TextView detailText, TextView priceText) {
    // Zero local fields are observed.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.priceText = priceText;
  }

  public abstract void setProvider(ProviderModel provider);

  public static ProviderItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to this type, so the layout's generated binding must extend it or
    // a ClassCastException follows. With attachToRoot true, the inflated view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.car_deal_item, root, attachToRoot);
  }
}
