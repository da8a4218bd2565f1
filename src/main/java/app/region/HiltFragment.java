/*
 * Hilt base for a bottom-sheet dialog fragment that must be a RegionBottomSheet. Both onAttach
 * overloads build a component-backed context wrapper once and then inject preferences and
 * analytics into the subclass. generatedComponent creates the component manager lazily and shares
 * it with injection. getContext and onGetLayoutInflater give out the wrapper instead of the host
 * context, and the view model factory is routed through Hilt's default factories.
 */
package app.region;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponent;
import app.di.SingletonComponent;
import app.preferences.Preferences;

import com.syralor.nearme.modules.analytics.AnalyticsManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Set once by ensureComponentManager and never cleared here, so a later attach reuses the same
     * wrapper.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean contextAvailable = false;
    /**
     * Both onAttach overloads call inject, and this flag keeps the fields from being assigned
     * twice.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // On the first attach the wrapper is null and the check passes. On a later attach its
        // activity must be the one now attaching, otherwise IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Views inflated through this fragment get the fragment's wrapped context instead of the parent
        // inflater's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the field is volatile and rechecked under componentLock, so at
        // most one component manager is ever created.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once. contextAvailable keeps the FragmentGetContextFix result from that moment
     * for getContext to use later.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Assumes the component is a RegionComponent that is also a FragmentComponent and that the
        // subclass is RegionBottomSheet. Any other subclass fails with ClassCastException.
        RegionComponent injector = (RegionComponent) generatedComponent();
        RegionBottomSheet regionBottomSheet = (RegionBottomSheet) this;
        SingletonComponent singletonComponent = ((FragmentComponent) injector).singletonComponent;
        // The value from localeProvider is cast to Preferences, and the one from
        // analyticsManagerProvider is cast to AnalyticsManager.
        regionBottomSheet.preferences = (Preferences) singletonComponent.localeProvider.get();
        regionBottomSheet.analyticsManager = (AnalyticsManager) singletonComponent.analyticsManagerProvider.get();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-managed view models come from the component, and other classes fall back to the
        // factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null. If the flag recorded at creation is false this
        // returns null, and if it is true the wrapper built earlier is returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
