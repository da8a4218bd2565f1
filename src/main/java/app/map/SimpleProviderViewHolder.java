/*
 * Binds a ProviderModel into a provider item with a fixed look: all four texts visible, the price
 * label always showing the book string, and the title set to the provider name. The label's tap
 * goes to a DealClickListener with variant 2, where ProviderViewHolder uses 1.
 */
package app.map;

import android.view.View;
import logging.AppLog;
import android.content.Context;
import android.widget.TextView;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.ProviderModel;
import com.syralor.nearme.util.ExtensionsKt;

import app.databinding.ProviderItemBindingBase;
import deals.DealClickListener;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import app.search2.CarInterface;

public final class SimpleProviderViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ProviderItemBindingBase binding;

    public SimpleProviderViewHolder(ProviderItemBindingBase providerItemBindingBase) {
        super(providerItemBindingBase.getRoot());
        this.binding = providerItemBindingBase;
    }

    /**
     * providerModel must be non-null, since toString and getName dereference it.
     */
    public final void bind(ProviderModel providerModel, CarInterface carInterface) {
        Intrinsics.checkNotNullParameter(carInterface, "carInterface");
        ProviderItemBindingBase binding = this.binding;
        binding.setProvider(providerModel);
        providerModel.toString();
        AppLog.log();
        TextView priceText = binding.priceText;
        // Each bind forces every view visible again, so visibility changed elsewhere on this
        // holder does not persist.
        priceText.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.detailText.setVisibility(View.VISIBLE);
        TextView titleText = binding.titleText;
        titleText.setVisibility(View.VISIBLE);
        Context context = priceText.getContext();
        priceText.setText(context.getString(R.string.book));
        String name = providerModel.getName();
        // Null names become empty text.
        if (name == null) {
            name = "";
        }
        titleText.setText(name);
        Intrinsics.checkNotNullExpressionValue(priceText, "tvViewDeal");
        ExtensionsKt.setSafeOnClickListener(priceText, new DealClickListener(carInterface, providerModel, 2, this));
    }
}
