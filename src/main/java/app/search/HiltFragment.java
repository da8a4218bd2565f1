/*
 * Attaches a fragment to its Hilt component and gives it a wrapped context, with the number passed
 * at construction choosing one of four fragment types for the casts and field injection. On
 * attach, the matching ensure method builds the context wrapper once, then injectComponent lazily
 * creates the component manager, fetches the component and copies singleton-scoped objects into
 * the subclass's fields. getContext and the layout inflater both hand out wrapped contexts, and
 * the view-model factory is routed through Hilt's defaults. The wrapper and the injected flag are
 * per instance, and each is set at most once.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syralor.nearme.modules.analytics.AnalyticsManager;
import com.syralor.nearme.util.EventBus;

import app.account.MyBookingFragment;
import app.account.AccountHostComponent;
import app.di.FragmentComponent;
import app.di.SingletonComponent;
import app.flightsearch.FlightFragment;
import app.flightsearch.FlightComponent;
import app.preferences.Preferences;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import destination.search.HotelFragment;
import destination.search.DestinationSearchComponent;
import android.content.ContextWrapper;

/**
 * Hilt base shared by several fragments; {@link #variant} selects which fragment gets injected
 * (0 car search, 1 my booking, 2 flight, otherwise hotel).
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Read from the base context when the wrapper is made; when true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked lock in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the fields are written and never reset here, so a second attach skips injection.
     */
    public boolean injected = false;
    /**
     * Created on the first ensure call and never cleared in this class, so a later attach reuses
     * it; this is why onAttach(Activity) checks that its activity is unchanged.
     */
    public ContextWrapper fragmentContextWrapper;
    /**
     * Fixed at construction; the subclass must pass the number for its own type, since
     * injectComponent casts this to that type.
     */
    public final int variant;

    public HiltFragment(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fcw = fragmentContextWrapper;
        // A first attach always passes because the wrapper is still null; a later attach to a
        // different activity throws, since the kept wrapper still points at the old one.
        Preconditions.checkState(fcw == null || FragmentComponentManager.findActivity(fcw) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        switch (variant) {
            case 0:
                ensureContextWrapperForCarSearch();
                break;
            case 1:
                ensureContextWrapperForMyBooking();
                break;
            case 2:
                ensureContextWrapperForFlight();
                break;
            default:
                ensureContextWrapperForHotel();
                break;
        }
        // Runs after the wrapper exists; on a repeated attach the injected flag makes it do
        // nothing.
        injectComponent();
    }

    @Override
    public final void onAttach(Context context) {
        // Same steps as the Activity overload, but without the check that the activity is
        // unchanged.
        super.onAttach(context);
        switch (variant) {
            case 0:
                ensureContextWrapperForCarSearch();
                break;
            case 1:
                ensureContextWrapperForMyBooking();
                break;
            case 2:
                ensureContextWrapperForFlight();
                break;
            default:
                ensureContextWrapperForHotel();
                break;
        }
        injectComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the platform inflater into a wrapper that carries this fragment, so views
        // inflated from it see a context tied to the fragment rather than the bare activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked read is the fast path; the second check inside the lock stops two threads
        // from each creating a manager.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The first call here also creates the manager through componentManager.
        return this.componentManager().generatedComponent();
    }

    public final FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Only the first call creates the wrapper and reads the flag; later calls keep the first
     * wrapper even if the base context has changed. The other three ensure methods take the same
     * steps.
     */
    public final void ensureContextWrapperForFlight() {
        if (fragmentContextWrapper == null) {
            Context base = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void ensureContextWrapperForHotel() {
        if (fragmentContextWrapper == null) {
            Context base = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void ensureContextWrapperForCarSearch() {
        if (fragmentContextWrapper == null) {
            Context base = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void ensureContextWrapperForMyBooking() {
        if (fragmentContextWrapper == null) {
            Context base = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectComponent() {
        // Each branch casts the component and this to the types for its variant. For example, a
        // subclass that passes 2 but is not a FlightFragment fails with ClassCastException on its
        // first attach.
        switch (variant) {
            case 0:
                if (!injected) {
                    // Set before the lookups, so if a lookup below throws, injected stays true and
                    // injection is not retried.
                    injected = true;
                    SearchHostComponent injector = (SearchHostComponent) generatedComponent();
                    CarSearchFragment fragment = (CarSearchFragment) this;
                    // The providers live on the singleton component, which is reached by treating
                    // the per-variant component as a FragmentComponent.
                    SingletonComponent sc = ((FragmentComponent) injector).singletonComponent;
                    // Only the car search variant receives an event bus; the other three get just
                    // preferences and analytics.
                    fragment.eventBus = (EventBus) sc.eventBusSingletonProvider.get();
                    fragment.preferences = (Preferences) sc.localeProvider.get();
                    fragment.analyticsManager = (AnalyticsManager) sc.analyticsManagerProvider.get();
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    AccountHostComponent injector = (AccountHostComponent) generatedComponent();
                    MyBookingFragment fragment = (MyBookingFragment) this;
                    SingletonComponent sc = ((FragmentComponent) injector).singletonComponent;
                    fragment.preferences = (Preferences) sc.localeProvider.get();
                    fragment.analyticsManager = (AnalyticsManager) sc.analyticsManagerProvider.get();
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    FlightComponent injector = (FlightComponent) generatedComponent();
                    FlightFragment fragment = (FlightFragment) this;
                    SingletonComponent sc = ((FragmentComponent) injector).singletonComponent;
                    fragment.preferences = (Preferences) sc.localeProvider.get();
                    fragment.analyticsManager = (AnalyticsManager) sc.analyticsManagerProvider.get();
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    DestinationSearchComponent injector = (DestinationSearchComponent) generatedComponent();
                    HotelFragment fragment = (HotelFragment) this;
                    SingletonComponent sc = ((FragmentComponent) injector).singletonComponent;
                    fragment.preferences = (Preferences) sc.localeProvider.get();
                    fragment.analyticsManager = (AnalyticsManager) sc.analyticsManagerProvider.get();
                }
                return;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves Hilt view models and hands any other view model to the superclass
        // factory passed here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        switch (variant) {
            case 0:
                // While attached this returns the wrapper. After detach it returns null, unless
                // the fix is disabled, in which case the wrapper kept from the first attach is
                // returned. For example, after onDetach with the flag false, super.getContext() is
                // null, so the result is null.
                if (super.getContext() != null || disableGetContextFix) {
                    ensureContextWrapperForCarSearch();
                    return fragmentContextWrapper;
                }
                return null;
            case 1:
                if (super.getContext() != null || disableGetContextFix) {
                    ensureContextWrapperForMyBooking();
                    return fragmentContextWrapper;
                }
                return null;
            case 2:
                if (super.getContext() != null || disableGetContextFix) {
                    ensureContextWrapperForFlight();
                    return fragmentContextWrapper;
                }
                return null;
            default:
                if (super.getContext() != null || disableGetContextFix) {
                    ensureContextWrapperForHotel();
                    return fragmentContextWrapper;
                }
                return null;
        }
    }
}
