/*
 * Handles a tap on one currency row. It writes the tapped currency's abbreviation into the region
 * captured when the row was bound, and saves that region back through DefaultPreferences. It then
 * redraws the whole adapter so the check icons follow the new selection, and calls the adapter's
 * callback to dismiss.
 */
package app.currency;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.preferences.DefaultPreferences;

import com.syralor.nearme.dataprovider.CurrencyModel;
import com.syralor.nearme.dataprovider.RegionModel;

public final class CurrencySelectListener implements View.OnClickListener {

    public final SelectionAdapter adapter;

    public final RegionModel region;

    public final com.syralor.nearme.dataprovider.CurrencyModel currency;

    public CurrencySelectListener(SelectionAdapter selectionAdapter, RegionModel regionModel, com.syralor.nearme.dataprovider.CurrencyModel currencyModel) {
        this.adapter = selectionAdapter;
        this.region = regionModel;
        this.currency = currencyModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionAdapter selectionAdapter = this.adapter;
        com.syralor.nearme.dataprovider.CurrencyModel currencyModel = this.currency;
        Intrinsics.checkNotNullParameter(selectionAdapter, "this$0");
        Intrinsics.checkNotNullParameter(currencyModel, "$data");
        // The adapter's preferences field is cast to DefaultPreferences; any other Preferences
        // implementation throws ClassCastException here.
        DefaultPreferences viewModel = (DefaultPreferences) selectionAdapter.viewModel;
        viewModel.getRegion();
        RegionModel regionModel = this.region;
        // With no stored region, nothing is written or saved, yet the list still redraws and
        // onDismiss2 still fires.
        if (regionModel != null) {
            regionModel.setCurrencyCode(currencyModel.getAbbreviation());
        }
        if (regionModel != null) {
            viewModel.setRegion(regionModel);
        }
        selectionAdapter.notifyDataSetChanged();
        selectionAdapter.listener.onDismiss2();
    }
}
