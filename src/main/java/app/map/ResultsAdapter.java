/*
 * Serves a RecyclerView in one of two modes fixed by the constructor. In provider mode, rows are
 * the ProviderDisplayModel entries in content, and each row looks up its ProviderModel in items by
 * providerIndex before ProviderViewHolder binds both. In filter mode, items holds group titles and
 * content holds the FilterModel2 whose selected options are counted to label each title. content
 * therefore changes type by mode, and setItems and setFilter both write state and trigger a full
 * rebind.
 */
package app.map;

import logging.AppLog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.FilterModel2;
import com.syralor.nearme.dataprovider.OptionModel;
import com.syralor.nearme.dataprovider.ProviderDisplayModel;
import com.syralor.nearme.dataprovider.ProviderModel;
import com.syralor.nearme.modules.common.cardetail.DetailsActivity;
import com.syralor.nearme.util.ExtensionsKt;

import bindings.ItemTitleBinding;
import app.clicks.DispatchLambda;
import app.databinding.ProviderItemBindingBase;
import app.filter.FilterListener;
import app.filter.LinearItemViewHolder;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.search2.CarInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for either the provider deals (type 0) or the filter titles (type 1).
 */
public final class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 is provider mode; any other value, here only 1, is filter mode.
     */
    public final int type;
    /**
     * Cast to CarInterface when provider rows bind; taps on filter rows pass this adapter instead.
     */
    public final Object listener;
    /**
     * Provider mode: ProviderModel entries addressed by providerIndex, not by row position. Filter
     * mode: title Strings, one per row.
     */
    public final ArrayList items;
    /**
     * Provider mode: an ArrayList of ProviderDisplayModel created by the constructor. Filter mode:
     * a FilterModel2 or null; the filter constructor leaves it null, so every count reads 0 until
     * setFilter runs.
     */
    public Serializable content;

    public ResultsAdapter(DetailsActivity carInterface) {
        Intrinsics.checkNotNullParameter(carInterface, "carInterface");
        this.type = 0;
        this.listener = carInterface;
        this.items = new ArrayList<>();
        this.content = new ArrayList<>();
    }

    public ResultsAdapter(FilterListener filterInterface) {
        Intrinsics.checkNotNullParameter(filterInterface, "filterInterface");
        this.type = 1;
        this.listener = filterInterface;
        this.items = new ArrayList<>();
    }

    /**
     * Provider rows count display entries, not providers, so two entries may show the same
     * provider, and a provider that no entry points at is never shown.
     */
    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return ((ArrayList) this.content).size();
            default:
                return this.items.size();
        }
    }

    /**
     * Each position gets its own view type, so holders are pooled per position; onCreateViewHolder
     * does not read the value.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArrayList items = this.items;
        switch (type) {
            case 0:
                {
                    // The holder and display-model casts sit outside the try, so a wrong type
                    // there still throws.
                    ProviderViewHolder providerHolder = (ProviderViewHolder) viewHolder;
                    View view = providerHolder.itemView;
                    Object displayObject = ((ArrayList) this.content).get(position);
                    Intrinsics.checkNotNullExpressionValue(displayObject, "get(...)");
                    ProviderDisplayModel providerDisplayModel = (ProviderDisplayModel) displayObject;
                    // Anything inside this try that fails, including a bad provider lookup, hides
                    // the row rather than crashing.
                    try {
                        Integer providerIndex = providerDisplayModel.getProviderIndex();
                        // A null providerIndex falls back to the first provider. An index past the
                        // end, say 3 with two providers, or any lookup on an empty list, throws
                        // and collapses the row.
                        Object providerObject = items.get(providerIndex != null ? providerIndex.intValue() : 0);
                        Intrinsics.checkNotNullExpressionValue(providerObject, "get(...)");
                        ProviderModel providerModel = (ProviderModel) providerObject;
                        providerDisplayModel.toString();
                        providerModel.toString();
                        AppLog.log();
                        providerHolder.bind(providerModel, (CarInterface) this.listener, providerDisplayModel);
                        view.setVisibility(View.VISIBLE);
                        // Full-width wrap-content params undo a collapse left by an earlier failed
                        // bind.
                        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        view.setVisibility(View.GONE);
                        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                    }
                    return;
                }
            default:
                {
                    // Filter rows are LinearItemViewHolders showing one title each.
                    LinearItemViewHolder titleHolder = (LinearItemViewHolder) viewHolder;
                    Object titleObject = items.get(position);
                    Intrinsics.checkNotNullExpressionValue(titleObject, "get(...)");
                    String title = (String) titleObject;
                    // content must be a FilterModel2 or null here; null leaves every count at 0.
                    FilterModel2 filterModel = (FilterModel2) this.content;
                    ItemTitleBinding binding = titleHolder.binding;
                    // This context supplies the localized strings the title is matched against, so
                    // titles must come from the same string resources.
                    Context context = ((LinearLayout) binding.rootLayout).getContext();
                    // Number of selected options in the group this title stands for.
                    int count = 0;
                    // Locations sums selected airport and non-airport pickup options: two airport
                    // and one non-airport selection yield 3.
                    if (Intrinsics.areEqual(title, context.getString(R.string.locations))) {
                        List<OptionModel> pickUpAirportLocation;
                        int airportCount;
                        if (filterModel != null && (pickUpAirportLocation = filterModel.getPickUpAirportLocation()) != null
                                && !pickUpAirportLocation.isEmpty()) {
                            Iterator<OptionModel> iterator = pickUpAirportLocation.iterator();
                            airportCount = 0;
                            while (iterator.hasNext()) {
                                // Only options whose selected is Boolean.TRUE count; false and
                                // null are skipped. The guard raises an error if the count would
                                // wrap past Integer.MAX_VALUE.
                                if (Intrinsics.areEqual(iterator.next().getSelected(), Boolean.TRUE) && ++airportCount < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        } else {
                            airportCount = 0;
                        }
                        if (filterModel != null) {
                            List<OptionModel> pickUpNonAirportLocation = filterModel.getPickUpNonAirportLocation();
                            if (pickUpNonAirportLocation != null && !pickUpNonAirportLocation.isEmpty()) {
                                Iterator<OptionModel> iterator = pickUpNonAirportLocation.iterator();
                                while (iterator.hasNext()) {
                                    if (Intrinsics.areEqual(iterator.next().getSelected(), Boolean.TRUE) && ++count < 0) {
                                        CollectionsKt.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            }
                        }
                        // The airport tally is kept apart and added once the non-airport options
                        // are counted.
                        count += airportCount;
                    } else if (Intrinsics.areEqual(title, context.getString(R.string.suppliers))) {
                        // The suppliers title counts selected agency options.
                        if (filterModel != null) {
                            List<OptionModel> agency = filterModel.getAgency();
                            if (agency != null && !agency.isEmpty()) {
                                Iterator<OptionModel> iterator = agency.iterator();
                                while (iterator.hasNext()) {
                                    if (Intrinsics.areEqual(iterator.next().getSelected(), Boolean.TRUE) && ++count < 0) {
                                        CollectionsKt.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            }
                        }
                    } else if (Intrinsics.areEqual(title, context.getString(R.string.options))) {
                        // The options title counts selected features.
                        if (filterModel != null) {
                            List<OptionModel> features = filterModel.getFeatures();
                            if (features != null && !features.isEmpty()) {
                                Iterator<OptionModel> iterator = features.iterator();
                                while (iterator.hasNext()) {
                                    if (Intrinsics.areEqual(iterator.next().getSelected(), Boolean.TRUE) && ++count < 0) {
                                        CollectionsKt.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            }
                        }
                    } else if (Intrinsics.areEqual(title, context.getString(R.string.booksites)) && filterModel != null) {
                        // The booksites title counts selected sites.
                        List<OptionModel> sites = filterModel.getSites();
                        if (sites != null && !sites.isEmpty()) {
                            Iterator<OptionModel> iterator = sites.iterator();
                            while (iterator.hasNext()) {
                                if (Intrinsics.areEqual(iterator.next().getSelected(), Boolean.TRUE) && ++count < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                    // A title matching none of the four groups keeps 0 and, like any zero count,
                    // shows bare; with 2 selections a title T shows as "T (2)".
                    if (count == 0) {
                        ((TextView) binding.titleView).setText(title);
                    } else {
                        ((TextView) binding.titleView).setText(title + " (" + count + ")");
                    }
                    View itemView = titleHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    // A tap sends dispatch code 7 with this adapter and the bare title, without
                    // the count suffix.
                    ExtensionsKt.setSafeOnClickListener(itemView, new DispatchLambda(7, this, title));
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        switch (type) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(recyclerView, "parent");
                    int holderType = ProviderViewHolder.viewType;
                    LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
                    int bindingFlag = ProviderItemBindingBase.NONE;
                    ProviderItemBindingBase inflate = ProviderItemBindingBase.inflate(from, recyclerView, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    return new ProviderViewHolder(inflate);
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(recyclerView, "parent");
                    int holderType = LinearItemViewHolder.viewType;
                    // The title layout is bound by hand: tvTitle and view5 must both exist in it.
                    View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.title_item, recyclerView, false);
                    // missingId tracks the lookup under way, so the exception names the first
                    // required view not found.
                    int missingId = R.id.tvTitle;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (titleView != null) {
                        missingId = R.id.view5;
                        View divider = ViewBindings.findChildViewById(view, R.id.view5);
                        if (divider != null) {
                            ItemTitleBinding binding = new ItemTitleBinding((LinearLayout) view, titleView, divider, 24);
                            return new LinearItemViewHolder(binding);
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    // A missing view fails at holder creation with a NullPointerException naming
                    // its resource.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
        }
    }

    /**
     * Meant for filter mode: in provider mode getItemCount casts content to ArrayList, which a
     * FilterModel2 would fail.
     */
    public final void setFilter(FilterModel2 filterModel2) {
        this.content = filterModel2;
        notifyDataSetChanged();
    }

    /**
     * Both modes copy the list and rebind every row.
     */
    public final void setItems(List list) {
        ArrayList items = this.items;
        switch (type) {
            case 0:
                items.clear();
                // Provider mode treats a null list as empty.
                if (list != null) {
                    items.addAll(list);
                }
                notifyDataSetChanged();
                return;
            default:
                // Filter mode rejects null before clearing, so the old titles stay in place.
                Intrinsics.checkNotNullParameter(list, "it");
                items.clear();
                items.addAll(list);
                notifyDataSetChanged();
                return;
        }
    }
}
