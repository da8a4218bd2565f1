package app.listeners;

import android.view.View;

import app.currency.SelectionAdapter;

import com.syralor.nearme.dataprovider.RegionModel;

/**
 * Click on a region row: hands the row's region to the adapter's listener.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final SelectionAdapter adapter;
    public final RegionModel region;

    public DispatchClickListener(SelectionAdapter adapter, RegionModel region) {
        this.adapter = adapter;
        this.region = region;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onRegionSelected(region);
    }
}
