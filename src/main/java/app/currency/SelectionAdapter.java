/*
 * Drives a RecyclerView list of either currencies or regions, chosen by the mode passed to the
 * constructor: 0 gives currency rows and any other value gives region rows. setItems replaces the
 * backing list, and onCreateViewHolder inflates the row layout for the mode. onBindViewHolder
 * fills each row and shows a checked icon when the row matches the region stored in the
 * preferences object. Currency rows compare currency code with abbreviation; region rows compare
 * country codes. Clicks go to CurrencySelectListener or DispatchClickListener, which both receive
 * this adapter and so reach its preferences and callback.
 */
package app.currency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.CurrencyModel;
import com.syralor.nearme.dataprovider.RegionModel;

import app.preferences.Preferences;
import app.preferences.DefaultPreferences;

import app.region.AdapterHolder;
import app.region.RegionCallback;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.DispatchClickListener;

import androidx.viewbinding.ViewBindings;

import app.itembinding.CurrencyItemBinding;
import app.cardbinding.CalendarDayBinding;

import java.util.ArrayList;
import java.util.List;

public final class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds CurrencyModel objects in mode 0 and RegionModel objects otherwise; binding casts by
     * mode, so mixing types throws ClassCastException.
     */
    public final ArrayList items;
    public final RegionCallback listener;
    public final int mode;
    public final Preferences viewModel;

    /**
     * Both branches do the same work: they require a non-null callback, keep the preferences
     * object and start with an empty list. The mode only matters inside the switch statements
     * below.
     */
    public SelectionAdapter(RegionCallback regionCallback, Preferences preferences, int i) {
        this.mode = i;
        if (i != 1) {
            Intrinsics.checkNotNullParameter(regionCallback, "regionInterface");
            this.listener = regionCallback;
            this.viewModel = preferences;
            this.items = new ArrayList();
            return;
        }
        Intrinsics.checkNotNullParameter(regionCallback, "regionInterface");
        this.listener = regionCallback;
        this.viewModel = preferences;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // Both cases return the list size, so a new adapter reports 0 rows until setItems runs.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so an item's id changes whenever it moves in the list.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder transitionBase, int i) {
        // Empty fallback text, reused for whichever nullable field the current mode shows second.
        String str = "";
        switch (this.mode) {
            case 0:
                CurrencyViewHolder currencyViewHolder = (CurrencyViewHolder) transitionBase;
                Object obj = this.items.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                CurrencyModel currencyModel = (CurrencyModel) obj;
                // The stored region is read on every bind, so notifyDataSetChanged after a
                // selection redraws the icons against the new value.
                RegionModel region = ((DefaultPreferences) this.viewModel).getRegion();
                CurrencyItemBinding currencyItemBinding = currencyViewHolder.binding;
                // Example: a stored code "EUR" and an item abbreviation "EUR" give the checked
                // icon. A null region gives unchecked. If both codes are null, areEqual treats
                // them as equal and the row shows as checked.
                if (region != null && Intrinsics.areEqual(region.getCurrencyCode(), currencyModel.getAbbreviation())) {
                    ((ImageView) currencyItemBinding.imageView).setImageResource(R.drawable.checked_icon);
                } else {
                    ((ImageView) currencyItemBinding.imageView).setImageResource(R.drawable.unchecked_icon);
                }
                TextView textView = (TextView) currencyItemBinding.primaryText;
                String currency = currencyModel.getCurrency();
                if (currency == null) {
                    currency = "";
                }
                textView.setText(currency);
                TextView textView2 = (TextView) currencyItemBinding.secondaryText;
                String abbreviation = currencyModel.getAbbreviation();
                if (abbreviation != null) {
                    str = abbreviation;
                }
                textView2.setText(str);
                // A new listener replaces the old one on each bind and carries the region object
                // read above, so a recycled row never acts for its previous item.
                currencyItemBinding.getRoot().setOnClickListener(new CurrencySelectListener(this, region, currencyModel));
                return;
            default:
                // Any mode other than 0 binds region rows through AdapterHolder, whose binding
                // sits in its fragment field.
                AdapterHolder adapterHolder = (AdapterHolder) transitionBase;
                Object obj2 = this.items.get(i);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                RegionModel regionModel = (RegionModel) obj2;
                RegionModel region2 = ((DefaultPreferences) this.viewModel).getRegion();
                CalendarDayBinding calendarDayBinding = adapterHolder.fragment;
                // Region rows are checked by comparing country codes, with the same null handling
                // as currency rows.
                if (region2 != null && Intrinsics.areEqual(region2.getCountryCode(), regionModel.getCountryCode())) {
                    ((ImageView) calendarDayBinding.image).setImageResource(R.drawable.checked_icon);
                } else {
                    ((ImageView) calendarDayBinding.image).setImageResource(R.drawable.unchecked_icon);
                }
                TextView textView3 = (TextView) calendarDayBinding.detailText;
                String countryName = regionModel.getCountryName();
                if (countryName != null) {
                    str = countryName;
                }
                textView3.setText(str);
                // The region click handler receives this adapter and the row's model.
                calendarDayBinding.getRoot().setOnClickListener(new DispatchClickListener(this, regionModel));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // The divider id is kept here for the region branch, which needs it as its third lookup.
        int i = R.id.vDivider;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                int i2 = CurrencyViewHolder.viewType;
                // attachToRoot is false because RecyclerView attaches row views itself.
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.cash_item, recyclerView, false);
                // i3 is updated before each lookup, so if any of the four views is missing the
                // exception names the id that failed.
                int i3 = R.id.imageView26;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i3);
                if (imageView != null) {
                    i3 = R.id.textView57;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i3);
                    if (textView != null) {
                        i3 = R.id.textView58;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i3);
                        if (textView2 != null) {
                            i3 = R.id.vDivider;
                            View divider = ViewBindings.findChildViewById(inflate, i3);
                            if (divider != null) {
                                return new CurrencyViewHolder(new CurrencyItemBinding((ConstraintLayout) inflate, imageView, textView, textView2, divider));
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the message carries that id's resource
                // name.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                int i4 = AdapterHolder.VIEW_TYPE;
                View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.region_item, recyclerView, false);
                int i5 = R.id.imageView26;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, i5);
                if (imageView2 != null) {
                    // Region rows need three views, an icon, one text and a divider, with no
                    // secondary text.
                    i5 = R.id.textView57;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, i5);
                    if (textView3 != null) {
                        i5 = i;
                        View divider2 = ViewBindings.findChildViewById(inflate2, i5);
                        if (divider2 != null) {
                            return new AdapterHolder(new CalendarDayBinding((ConstraintLayout) inflate2, imageView2, textView3, divider2));
                        }
                    }
                }
                // Thrown for whichever of the three region ids was last looked up and not found.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i5)));
        }
    }

    /**
     * Replaces rather than appends: the list is cleared first, a null argument leaves it empty,
     * and every row is redrawn.
     */
    public final void setItems(List list) {
        switch (this.mode) {
            case 0:
                this.items.clear();
                if (list != null) {
                    this.items.addAll(list);
                }
                notifyDataSetChanged();
                return;
            default:
                this.items.clear();
                if (list != null) {
                    this.items.addAll(list);
                }
                notifyDataSetChanged();
                return;
        }
    }
}
