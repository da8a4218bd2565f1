/*
 * Declares a car card's views as final fields passed in by a subclass constructor. It also
 * declares four bound values with abstract setters that a concrete binding must supply, so this
 * class binds nothing itself. The ad fields and the car fields sit side by side because one card
 * layout holds both.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.dataprovider.AdsData;
import com.syralor.nearme.dataprovider.CarModel;

/**
 * Base of the car_item2 binding (one car card of the results grid): the optional ad block with
 * its logo and texts, the car image, the brand logo or the opaque-provider card, the car's
 * details, the providers line and the select button.
 */
public abstract class CarCardBindingBase extends ViewDataBinding {
  /**
   * Each view is set once in the constructor and exposed directly, so no lookup happens after
   * construction.
   */
  public final ConstraintLayout adsLayout;
  public final ConstraintLayout cardCar;
  public final ImageView carImage;
  public final MaterialCardView opaqueLogo;
  public final ShapeableImageView ivLogo;
  public final ShapeableImageView logoImage;
  public final TextView tvPolicy;
  public final TextView tvLocation;
  public final TextView headlineText;
  public final TextView descriptionText;
  public final TextView cpcPriceText;
  public final TextView totalPriceText;
  public final TextView siteText;
  public final TextView tvProviders;
  public final TextView ivAirCon;
  public final TextView bagsText;
  public final TextView btnSelect;
  public final TextView brandText;
  public final TextView tvCarClass;
  public final TextView tvDoors;
  public final TextView passengersText;
  /**
   * The four bound values are public and non-final, and each is null until something assigns it.
   */
  public String logoUrl;
  public AdsData adsData;
  public String imageUrl;
  public CarModel carModel;

  /**
   * Takes 21 views after the component and root, 15 of them TextViews. Two swapped arguments of
   * the same type still compile and put each view in the other's field, so a subclass must pass
   * them in exactly this order.
   */
  public CarCardBindingBase(Object bindingComponent, View root, ConstraintLayout adsLayout,
      ConstraintLayout cardCar, ImageView carImage, MaterialCardView opaqueLogo,
      ShapeableImageView ivLogo, ShapeableImageView logoImage, TextView tvPolicy,
      TextView tvLocation, TextView headlineText, TextView descriptionText, TextView cpcPriceText,
      TextView totalPriceText, TextView siteText, TextView tvProviders, TextView ivAirCon,
      TextView bagsText, TextView btnSelect, TextView brandText, TextView tvCarClass,
      TextView tvDoors, TextView passengersText) {
    // No observed fields: the card is bound from plain values.
    super(bindingComponent, root, 0);
    this.adsLayout = adsLayout;
    this.cardCar = cardCar;
    this.carImage = carImage;
    this.opaqueLogo = opaqueLogo;
    this.ivLogo = ivLogo;
    this.logoImage = logoImage;
    this.tvPolicy = tvPolicy;
    this.tvLocation = tvLocation;
    this.headlineText = headlineText;
    this.descriptionText = descriptionText;
    this.cpcPriceText = cpcPriceText;
    this.totalPriceText = totalPriceText;
    this.siteText = siteText;
    this.tvProviders = tvProviders;
    this.ivAirCon = ivAirCon;
    this.bagsText = bagsText;
    this.btnSelect = btnSelect;
    this.brandText = brandText;
    this.tvCarClass = tvCarClass;
    this.tvDoors = tvDoors;
    this.passengersText = passengersText;
  }

  /**
   * Left abstract, so each concrete binding supplies the setter for each of its four layout
   * variables.
   */
  public abstract void setLogoUrl(String logoUrl);

  public abstract void setAdsData(AdsData adsData);

  public abstract void setImageUrl(String imageUrl);

  public abstract void setCarModel(CarModel carModel);
}
