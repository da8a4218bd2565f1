package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syralor.nearme.dataprovider.FavoriteItem;

/**
 * Unlike the other bases, this one declares no setter. mFavorite is a plain public field.
 */
abstract public class FavoriteItemBindingBase extends ViewDataBinding {
  public FavoriteItem mFavorite;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView priceText;

  public FavoriteItemBindingBase(Object _bindingComponent, View _root, TextView titleText,
      TextView subtitleText, TextView detailText, TextView priceText) {
    // The local field count is 0, so nothing is observed.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.priceText = priceText;
  }
}
