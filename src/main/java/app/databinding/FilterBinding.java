/*
 * Base for the filter sheet binding. It keeps the views the subclass passes in and a protected
 * FilterViewModel field, and leaves setting that model to the subclass through setViewModel. The
 * views form groups. There is a header and a close icon. Two lists have a title, a selection text
 * and an action. Passengers and bags each have plus and minus images and a count text. A price
 * range bar has min and max texts, and there are footer and info texts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterViewModel;
import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

/** Views of bottomsheet_filter (the car filter sheet) and its FilterViewModel; FilterBindingImpl binds them. */
public abstract class FilterBinding extends ViewDataBinding {
    public final TextView footerActionText;
    public final ImageView passengerAddImage;
    public final ImageView bagAddImage;
    public final ImageView passengerRemoveImage;
    public final ImageView bagRemoveImage;
    public final ImageView closeImage;
    public final RecyclerView titleList;
    /**
     * A third-party range seek bar. The minPriceText and maxPriceText views sit beside it.
     */
    public final RangeSeekBar priceRangeBar;
    public final RecyclerView topRecycler;
    public final RecyclerView bottomRecycler;
    public final TextView headerActionText;
    public final TextView topTitleText;
    public final TextView topSelectionText;
    public final TextView topActionText;
    public final TextView passengerActionText;
    public final TextView bagActionText;
    public final TextView bottomActionText;
    public final TextView passengerCountText;
    public final TextView bagCountText;
    public final TextView bottomTitleText;
    public final TextView minPriceText;
    public final TextView maxPriceText;
    public final TextView infoText;
    /**
     * Protected and without a getter in this class, so only the subclass reads or writes it,
     * normally from setViewModel.
     */
    protected FilterViewModel viewModel;

    /**
     * The subclass must pass the views in this parameter order. Each one is stored unchanged in
     * the field of the same name.
     */
    protected FilterBinding(Object bindingComponent, View root, TextView footerActionText, ImageView passengerAddImage,
            ImageView bagAddImage, ImageView passengerRemoveImage, ImageView bagRemoveImage, ImageView closeImage,
            RecyclerView titleList, RangeSeekBar priceRangeBar, RecyclerView topRecycler, RecyclerView bottomRecycler,
            TextView headerActionText, TextView topTitleText, TextView topSelectionText, TextView topActionText,
            TextView passengerActionText, TextView bagActionText, TextView bottomActionText, TextView passengerCountText,
            TextView bagCountText, TextView bottomTitleText, TextView minPriceText, TextView maxPriceText, TextView infoText) {
        // The last argument is the count of observable local fields this binding can track. The
        // subclass's field ids must therefore fall between 0 and 9.
        super(bindingComponent, root, 10);
        this.footerActionText = footerActionText;
        this.passengerAddImage = passengerAddImage;
        this.bagAddImage = bagAddImage;
        this.passengerRemoveImage = passengerRemoveImage;
        this.bagRemoveImage = bagRemoveImage;
        this.closeImage = closeImage;
        this.titleList = titleList;
        this.priceRangeBar = priceRangeBar;
        this.topRecycler = topRecycler;
        this.bottomRecycler = bottomRecycler;
        this.headerActionText = headerActionText;
        this.topTitleText = topTitleText;
        this.topSelectionText = topSelectionText;
        this.topActionText = topActionText;
        this.passengerActionText = passengerActionText;
        this.bagActionText = bagActionText;
        this.bottomActionText = bottomActionText;
        this.passengerCountText = passengerCountText;
        this.bagCountText = bagCountText;
        this.bottomTitleText = bottomTitleText;
        this.minPriceText = minPriceText;
        this.maxPriceText = maxPriceText;
        this.infoText = infoText;
    }

    /**
     * Implemented by the subclass, which owns storing the model in viewModel and scheduling the
     * rebind.
     */
    public abstract void setViewModel(FilterViewModel viewModel);
}
