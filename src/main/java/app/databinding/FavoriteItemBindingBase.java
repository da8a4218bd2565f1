/*
 * Abstract data-binding base that holds four text views of a favorite row and the FavoriteItem
 * they display.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.dataprovider.FavoriteItem;

/**
 * Unlike the other bases, this one declares no setter. favorite is a plain public field.
 */
abstract public class FavoriteItemBindingBase extends ViewDataBinding {
  /**
   * Assigning this field sets no dirty flag and requests no rebind by itself.
   */
  public FavoriteItem favorite;

  public final TextView brandText;

  public final TextView bagsText;

  public final TextView passengersText;

  public final TextView priceText;

  public FavoriteItemBindingBase(Object _bindingComponent, View _root, TextView brandText,
      TextView bagsText, TextView passengersText, TextView priceText) {
    // Zero observed local fields are registered with ViewDataBinding.
    super(_bindingComponent, _root, 0);
    this.brandText = brandText;
    this.bagsText = bagsText;
    this.passengersText = passengersText;
    this.priceText = priceText;
  }
}
