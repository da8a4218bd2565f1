/*
 * Base of the profile page binding. It holds the avatar image, name and subtitle texts, ten option
 * rows, the sign-up button and the banner message, and the subclass passes them all in. The public
 * SettingsViewModel field has no getter here; the subclass's setViewModel is expected to fill it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.SettingsViewModel;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base of the fragment_profile binding: the user's avatar, name and email, the ten option rows,
 * the sign-up button and its message.
 */
public abstract class SignUpBannerBase extends ViewDataBinding {
  public final TextView bannerMessage;
  public final ShapeableImageView imageView27;
  /**
   * option1 and option10 are LinearLayout rows, while option2 to option9 are single TextViews.
   */
  public final LinearLayout option1;
  public final LinearLayout option10;
  public final TextView option2;
  public final TextView option3;
  public final TextView option4;
  public final TextView option5;
  public final TextView option6;
  public final TextView option7;
  public final TextView option8;
  public final TextView option9;
  public final TextView signUpButton;
  public final TextView subtitle;
  public final TextView tvName;
  /**
   * Public and writable by any caller, not only by setViewModel. A direct assignment does not
   * schedule a rebind through anything shown here.
   */
  public SettingsViewModel viewModel;

  /**
   * The views must arrive in this parameter order; each is stored in the field of the same name.
   */
  public SignUpBannerBase(Object bindingComponent, View root, TextView bannerMessage,
      ShapeableImageView imageView27, LinearLayout option1, LinearLayout option10, TextView option2,
      TextView option3, TextView option4, TextView option5, TextView option6, TextView option7,
      TextView option8, TextView option9, TextView signUpButton, TextView subtitle, TextView tvName) {
    // One observed field: the view model's loading LiveData.
    super(bindingComponent, root, 1);
    this.bannerMessage = bannerMessage;
    this.imageView27 = imageView27;
    this.option1 = option1;
    this.option10 = option10;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.option8 = option8;
    this.option9 = option9;
    this.signUpButton = signUpButton;
    this.subtitle = subtitle;
    this.tvName = tvName;
  }

  /**
   * Implemented by the subclass, which owns storing the model and refreshing the views.
   */
  public abstract void setViewModel(SettingsViewModel viewModel);
}
