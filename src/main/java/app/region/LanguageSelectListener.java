/*
 * Dialog click handler that applies a chosen language to a region. It stores the language code as
 * the region's only supported language, enables ads, saves the region, switches the app locale and
 * cancels the dialog. It then refreshes the region adapter, empties the saved ads list and
 * restarts MainActivity, finishing the current activity.
 */
package app.region;

import android.content.DialogInterface;
import android.content.Intent;

import app.preferences.DefaultPreferences;
import app.currency.SelectionAdapter;
import app.locale.LocaleHelper;

import com.syralor.nearme.dataprovider.LanguageModel;
import com.syralor.nearme.dataprovider.RegionModel;
import com.syralor.nearme.modules.common.main.MainActivity;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import logging.AppLog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final List languagelist;
    public final RegionModel region;
    public final RegionBottomSheet fragment;
    public final RegionModel regionData;

    public LanguageSelectListener(List list, RegionModel regionModel, RegionBottomSheet regionBottomSheet, RegionModel regionModel2) {
        this.languagelist = list;
        this.region = regionModel;
        this.fragment = regionBottomSheet;
        this.regionData = regionModel2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        String language_code;
        // The clicked position indexes the language list directly, so a position outside the list
        // throws IndexOutOfBoundsException.
        LanguageModel model = (LanguageModel) this.languagelist.get(i);
        if (this.regionData != null) {
            String[] languages = new String[1];
            String selectedCode = model.getLanguage_code();
            // A model with a null code is stored as ["en"]. A model with code "de" is stored as
            // ["de"].
            languages[0] = selectedCode == null ? "en" : selectedCode;
            this.regionData.setSupportedLanguages(CollectionsKt.listOf(languages));
        }
        ((DefaultPreferences) this.fragment.getPreferences()).getRegion();
        this.fragment.getViewModel();
        this.regionData.setAdsAvailability(true);
        ((DefaultPreferences) this.fragment.getPreferences()).setRegion(this.regionData);
        Objects.toString(this.region);
        AppLog.log();
        language_code = model.getLanguage_code();
        // Falls back to "en" the same way when the code is null.
        LocaleHelper.setLocale(this.fragment.requireContext(), new Locale(language_code != null ? language_code : "en"));
        dialogInterface.cancel();
        SelectionAdapter adapter = this.fragment.regionAdapter;
        if (adapter == null) {
            // Kotlin lateinit check: if regionAdapter was never set, this throws
            // UninitializedPropertyAccessException before the refresh.
            Intrinsics.throwUninitializedPropertyAccessException("regionAdapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
        ((DefaultPreferences) this.fragment.getPreferences()).setAdsList(CollectionsKt.emptyList());
        Intent intent = new Intent(this.fragment.requireContext(), MainActivity.class);
        // If MainActivity is already in the task, the activities above it are removed rather than
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.fragment.startActivity(intent, null);
        // Finishes the hosting activity so it does not stay behind the restarted MainActivity.
        this.fragment.requireActivity().finish();
    }
}
