/*
 * Holds the pop-up ad's root and its title and description texts, the car, logo and close images
 * and the view-deal button. The caller passes all of them in, and getRoot returns the same root.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of popup_ad_deal, the pop-up ad: its title, description, car image and logo, the
 * view-deal button and the close icon.
 */
public final class PopupAdDealBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnViewDeal;
    public final AppCompatImageView ivCar;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivLogo;
    public final TextView tvDec;
    public final TextView tvTitle;

    /**
     * Stores each view as given, with no id lookup or null check, so the caller must pass views
     * from one inflated popup.
     */
    public PopupAdDealBinding(LinearLayout rootView, TextView btnViewDeal, AppCompatImageView ivCar,
            AppCompatImageView ivClose, AppCompatImageView ivLogo, TextView tvDec, TextView tvTitle) {
        this.rootView = rootView;
        this.btnViewDeal = btnViewDeal;
        this.ivCar = ivCar;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.tvDec = tvDec;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
