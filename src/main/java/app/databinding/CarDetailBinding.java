/*
 * Holds the details screen's views, handed in by the subclass constructor in a fixed order, and
 * the CarDetailViewModel that the subclass binds. Several extra fields are second names for views
 * that already have a field, so each pair points at one view object. Five more views are not
 * passed in; the constructor looks them up by id under the root. getViewModel only reads
 * mViewModel, which the subclass's setViewModel implementation is expected to fill; before that it
 * returns null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.syralor.nearme.R;

import org.osmdroid.views.MapView;

import app.map.CarDetailViewModel;

/**
 * Base of the activity_details binding: the views CarDetailBindingImpl binds, in its constructor's
 * order, and the names DetailsActivity gives some of them or finds by id.
 */
public abstract class CarDetailBinding extends ViewDataBinding {
    public final RecyclerView carsrecycler;
    public final ConstraintLayout contentLayout;
    public final MotionLayout motionLayout;
    public final View detailsDivider;
    public final ImageView ivBack;
    public final ImageView ivCar;
    public final ShapeableImageView ivLogo;
    public final ImageView ivLoading;
    public final ConstraintLayout favouriteLayout;
    public final MapView mapView;
    public final RecyclerView offerRecycler;
    public final View tabFourIndicator;
    public final View tabFiveIndicator;
    public final TextView tvBrand;
    public final TextView tvCarInfo;
    public final TextView tvTabFour;
    public final TextView tvTabFive;
    public final TextView tvTabFourHint;
    public final TextView tvTabFiveHint;
    public final View overlayView;
    public final TextView tvCarTitle;
    public final TextView tvPrice;
    public final TextView tvTabNine;
    public final TextView tvFeature1;
    public final TextView tvFeature2;
    public final TextView tvTabSeven;
    public final TextView tvTitleDate;
    public final TextView tvTabEight;
    public final TextView tvAgencyName;

    // DetailsActivity's names: the deals list, the logo, the two deal tabs and the more-deals row.
    public final RecyclerView recyclerResults;
    public final RecyclerView dealsList;
    public final ImageView providerLogo;
    public final TextView tvPaynow;
    public final TextView tvOffersSubtitlePaynow;
    public final TextView tvOffers;
    public final TextView tvOffersSubtitle;
    public final TextView tvShowDeals;
    public final TextView tvPick;
    public final TextView tvDrop;
    public final TextView tvType;
    public final TextView tvCancelation;
    public final View placeholder;

    /**
     * Public and written by the subclass; getViewModel returns it unchanged, so it stays null
     * until a view model is set.
     */
    public CarDetailViewModel mViewModel;

    /**
     * The subclass must pass the views in exactly this parameter order, because each parameter
     * goes to the field of the same name and the alias fields below are derived from them.
     */
    public CarDetailBinding(DataBindingComponent bindingComponent, View root, RecyclerView carsrecycler,
            ConstraintLayout contentLayout, MotionLayout motionLayout, View detailsDivider, ImageView ivBack,
            ImageView ivCar, ShapeableImageView ivLogo, ImageView ivLoading, ConstraintLayout favouriteLayout,
            MapView mapView, RecyclerView offerRecycler, View tabFourIndicator, View tabFiveIndicator,
            TextView tvBrand, TextView tvCarInfo, TextView tvTabFour, TextView tvTabFive, TextView tvTabFourHint,
            TextView tvTabFiveHint, View overlayView, TextView tvCarTitle, TextView tvPrice, TextView tvTabNine,
            TextView tvFeature1, TextView tvFeature2, TextView tvTabSeven, TextView tvTitleDate,
            TextView tvTabEight, TextView tvAgencyName) {
        // Nine LiveData fields of the view model are observed.
        super(bindingComponent, root, 9);
        this.carsrecycler = carsrecycler;
        this.contentLayout = contentLayout;
        this.motionLayout = motionLayout;
        this.detailsDivider = detailsDivider;
        this.ivBack = ivBack;
        this.ivCar = ivCar;
        this.ivLogo = ivLogo;
        this.ivLoading = ivLoading;
        this.favouriteLayout = favouriteLayout;
        this.mapView = mapView;
        this.offerRecycler = offerRecycler;
        this.tabFourIndicator = tabFourIndicator;
        this.tabFiveIndicator = tabFiveIndicator;
        this.tvBrand = tvBrand;
        this.tvCarInfo = tvCarInfo;
        this.tvTabFour = tvTabFour;
        this.tvTabFive = tvTabFive;
        this.tvTabFourHint = tvTabFourHint;
        this.tvTabFiveHint = tvTabFiveHint;
        this.overlayView = overlayView;
        this.tvCarTitle = tvCarTitle;
        this.tvPrice = tvPrice;
        this.tvTabNine = tvTabNine;
        this.tvFeature1 = tvFeature1;
        this.tvFeature2 = tvFeature2;
        this.tvTabSeven = tvTabSeven;
        this.tvTitleDate = tvTitleDate;
        this.tvTabEight = tvTabEight;
        this.tvAgencyName = tvAgencyName;
        // recyclerResults and dealsList are the same RecyclerView as carsrecycler, so an adapter
        // or layout manager set through any one of the three names replaces the one shared
        // setting.
        this.recyclerResults = carsrecycler;
        this.dealsList = carsrecycler;
        this.providerLogo = ivLogo;
        // The pay-now and offers names are the tab-four and tab-five views and their hints:
        // tvPaynow is tvTabFour, tvOffersSubtitlePaynow is tvTabFourHint, tvOffers is tvTabFive
        // and tvOffersSubtitle is tvTabFiveHint.
        this.tvPaynow = tvTabFour;
        this.tvOffersSubtitlePaynow = tvTabFourHint;
        this.tvOffers = tvTabFive;
        this.tvOffersSubtitle = tvTabFiveHint;
        // tvShowDeals is the tab-seven view, so text or visibility set under either name shows on
        // the same view.
        this.tvShowDeals = tvTabSeven;
        // These five views are found with findViewById on the root, not passed in, and that call
        // returns null when the inflated layout has no view with the id. Any caller must handle a
        // null field here.
        this.tvPick = root.findViewById(R.id.tvPick);
        this.tvDrop = root.findViewById(R.id.tvDrop);
        this.tvType = root.findViewById(R.id.tvType);
        this.tvCancelation = root.findViewById(R.id.tvCancelation);
        this.placeholder = root.findViewById(R.id.placeholder);
    }

    public CarDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass. Because getViewModel just returns mViewModel, it reflects
     * whatever the implementation stores there.
     */
    public abstract void setViewModel(CarDetailViewModel viewModel);
}
