/*
 * Binds one ProviderModel into a provider item, letting a ProviderDisplayModel choose the look:
 * type "provider" shows price, subtitle and detail texts with a book or view-deal label, and any
 * other type shows only a title carrying the display text. In both cases the price label's tap is
 * wired to a DealClickListener with variant 1.
 */
package app.map;

import android.view.View;
import logging.AppLog;
import android.content.Context;
import android.widget.TextView;

import com.syralor.nearme.R;
import com.syralor.nearme.dataprovider.ProviderDisplayModel;
import com.syralor.nearme.dataprovider.ProviderModel;
import com.syralor.nearme.util.ExtensionsKt;

import app.databinding.ProviderItemBindingBase;
import deals.DealClickListener;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import app.search2.CarInterface;

public final class ProviderViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ProviderItemBindingBase binding;

    public ProviderViewHolder(ProviderItemBindingBase providerItemBindingBase) {
        super(providerItemBindingBase.getRoot());
        this.binding = providerItemBindingBase;
    }

    /**
     * Neither model is null-checked; a null one throws, which ResultsAdapter catches by hiding the
     * row.
     */
    public final void bind(ProviderModel providerModel, CarInterface carInterface, ProviderDisplayModel providerDisplayModel) {
        Intrinsics.checkNotNullParameter(carInterface, "carInterface");
        ProviderItemBindingBase binding = this.binding;
        binding.setProvider(providerModel);
        providerDisplayModel.toString();
        AppLog.log();
        // A null type fails this null-safe comparison and takes the title-only branch.
        if (Intrinsics.areEqual(providerDisplayModel.getType(), "provider")) {
            binding.priceText.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.detailText.setVisibility(View.VISIBLE);
            Boolean useLogo = providerDisplayModel.getUseLogo();
            // A missing useLogo counts as false and keeps the title visible; only Boolean.TRUE
            // hides it.
            if (useLogo == null || !useLogo.booleanValue()) {
                binding.titleText.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setVisibility(View.GONE);
            }
            Context context = binding.priceText.getContext();
            String bookButtonType = providerDisplayModel.getBookButtonType();
            // Only the exact string "book" picks the book label; null defaults to "view", and
            // anything else, such as "BOOK", gets view_deal.
            if (bookButtonType == null) {
                bookButtonType = "view";
            }
            if (Intrinsics.areEqual(bookButtonType, "book")) {
                binding.priceText.setText(context.getString(R.string.book));
            } else {
                binding.priceText.setText(context.getString(R.string.view_deal));
            }
            TextView titleText = binding.titleText;
            String name = providerModel.getName();
            // A null name becomes empty, so the title never keeps stale text from an earlier bind.
            if (name == null) {
                name = "";
            }
            titleText.setText(name);
        } else {
            binding.priceText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.detailText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
            TextView titleText = binding.titleText;
            String text = providerDisplayModel.getText();
            if (text == null) {
                text = "";
            }
            titleText.setText(text);
        }
        // The listener is attached in both branches, though in the title-only branch this label is
        // GONE.
        TextView priceText = binding.priceText;
        Intrinsics.checkNotNullExpressionValue(priceText, "tvViewDeal");
        ExtensionsKt.setSafeOnClickListener(priceText, new DealClickListener(carInterface, providerModel, 1, this));
    }
}
