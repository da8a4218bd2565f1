package app.region;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import app.di.FragmentComponent;
import app.di.SingletonComponent;
import app.preferences.Preferences;

import com.syralor.nearme.modules.analytics.AnalyticsManager;

import component.GeneratedComponent;

import dagger.hilt.android.internal.managers.j_2;

import fixes.ContextFix;

import reflect.bridge.FragmentViewModelHelper;

import sheet.SheetFragment;

import support.CrashReportBuilder;

/**
 * The injection code casts this to RegionBottomSheet, so any other subclass fails with
 * ClassCastException on attach.
 */
public abstract class HiltFragment extends SheetFragment implements GeneratedComponent {
    public j_2 componentManager;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean contextAvailable = false;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.called = true;
        j_2 contextWrapper = this.componentManager;
        // Rejects a repeat attach when a wrapper already exists and the check against this
        // activity fails.
        FragmentViewModelHelper.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.g_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment get the j_2 context instead of the parent
        // inflater's.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the field is volatile and rechecked under componentLock, so at
        // most one g_2 is ever created.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.generatedComponentManager.b();
    }

    /**
     * Builds the wrapper only once. contextAvailable keeps the ContextFix result from that moment
     * for getContext to use later.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new j_2(super.getContext(), this);
            this.contextAvailable = ContextFix.isContextAvailable(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads reach this, and the flag limits injection to one run per
        // instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // These casts tie this base class to RegionBottomSheetInjector and FragmentComponent; any
        // other component type throws here.
        RegionBottomSheetInjector injector = (RegionBottomSheetInjector) generatedComponent();
        RegionBottomSheet regionBottomSheet = (RegionBottomSheet) this;
        SingletonComponent singletonComponent = ((FragmentComponent) injector).singletonComponent;
        regionBottomSheet.preferences = (Preferences) singletonComponent.provideLocaleProvider.get();
        regionBottomSheet.analyticsManager = (AnalyticsManager) singletonComponent.analyticsManagerProvider.get();
    }

    @Override
    public final g1_2 getDefaultViewModelProviderFactory() {
        return CrashReportBuilder.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and none was available when the wrapper
        // was built; otherwise it always returns the wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
