/*
 * DialogFragment base that ties Hilt injection to the fragment's lifecycle. On attach it wraps the
 * host context in a Hilt context wrapper once, then injects once. The generated component is built
 * lazily under a lock and supplies preferences and an analytics manager, which are written into
 * the fragment as an AdDialogFragment. getContext and the layout inflater both hand out
 * Hilt-wrapped contexts, and the default view model factory comes from Hilt.
 */
package app.search2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.di.FragmentComponent;
import app.di.SingletonComponent;
import app.preferences.Preferences;

import com.syralor.nearme.modules.analytics.AnalyticsManager;

public abstract class InjectableFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Lock for the double-checked creation of generatedComponent.
     */
    public final Object componentLock;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    public boolean hasHostContext;
    public ContextWrapper componentManager;
    /**
     * volatile, so the double-checked creation publishes a fully built manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponent;
    /**
     * Guards injectOnce so the fields are written only on the first attach.
     */
    public boolean injected;

    /**
     * Built once; the wrapper replaces the host context for all later getContext() calls.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Must use super.getContext: this class's getContext calls ensureComponentManager,
            // which would recurse while the wrapper is still null.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentManager;
        // A second attach is allowed only to the same activity that an existing wrapper belongs
        // to.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both steps are no-ops on repeat attaches, since each checks its own state first.
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so that views it inflates get a Hilt-wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads from both creating one.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no host context, unless the fix flag says to keep the
        // wrapper; otherwise the wrapper is built on first use.
        if (super.getContext() == null && !this.hasHostContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    public InjectableFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            // The casts require the component to be a FragmentComponent and this fragment to be an
            // AdDialogFragment; any other subclass fails here with ClassCastException.
            SearchResultsComponent injector = (SearchResultsComponent) generatedComponent();
            AdDialogFragment adDialogFragment = (AdDialogFragment) this;
            SingletonComponent singletonComponent = ((FragmentComponent) injector).singletonComponent;
            adDialogFragment.preferences = (Preferences) singletonComponent.localeProvider.get();
            adDialogFragment.analyticsManager = (AnalyticsManager) singletonComponent.analyticsManagerProvider.get();
        }
    }
}
