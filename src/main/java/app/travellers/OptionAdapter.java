package app.travellers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.internal.o_2;
import com.syralor.nearme.R;
import com.syralor.nearme.util.ExtensionsKt;

import app.clicks.DispatchLambda;
import location.ui.FlightLocComparator;
import recycler.BaseListAdapter;
import recycler.TransitionBase;
import app.widgets.NullChecks;

/**
 * Shows each option as a radio button and marks the selected one as checked.
 */
public final class OptionAdapter extends BaseListAdapter {
    /**
     * Compared by reference, so it must be the same instance the list holds. Null leaves every row
     * unchecked.
     */
    public TravellerOption selected;

    public OptionAdapter(FlightLocComparator flightLocComparator) {
        super(flightLocComparator);
    }

    @Override
    public final void onBindViewHolder(TransitionBase holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final TravellerOption travellerOption = (TravellerOption) getItem(position);
        o_2 binding = itemViewHolder.binding;
        ((RadioButton) binding.e).setText(((RadioButton) binding.e).getContext().getString(travellerOption.titleRes));
        ((RadioButton) binding.e).setChecked(selected == travellerOption);
        RadioButton root = (RadioButton) binding.e;
        NullChecks.checkNotNullExpressionValue(root, "getRoot(...)");
        // Set again on every bind, so a recycled row's click carries the option it now shows.
        ExtensionsKt.setSafeOnClickListener(root, new DispatchLambda(14, this, travellerOption));
    }

    @Override
    public final TransitionBase onCreateViewHolder(RecyclerView recyclerView) {
        NullChecks.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only for layout parameters.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_class, recyclerView, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must itself be the radio button, or this cast fails.
        RadioButton radioButton = (RadioButton) view;
        return new ItemViewHolder(new o_2(radioButton));
    }
}
