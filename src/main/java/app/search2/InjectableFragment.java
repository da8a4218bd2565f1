package app.search2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.g1_2;

import app.di.FragmentComponent;
import app.di.SingletonComponent;
import app.preferences.Preferences;

import com.syralor.nearme.modules.analytics.AnalyticsManager;

/**
 * Wraps its context and injects dependencies once; injectOnce only works when the instance is an
 * AdDialogFragment.
 */
public abstract class InjectableFragment extends n_2 implements tc.b_2 {

    public final Object componentLock;
    public boolean hasHostContext;
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponent;
    public boolean injected;

    /**
     * Built once; the wrapper replaces the host context for all later n() calls.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.n(), this);
            this.hasHostContext = u4.n_2.i(super.n());
        }
    }

    @Override // androidx.fragment.app.n_2
    public final void A(Activity activity) {
        this.L = true;
        dagger.hilt.android.internal.managers.j_2 j_2Var = this.componentManager;
        // Fails when attached a second time to a different activity.
        rd.f0.g(j_2Var == null || dagger.hilt.android.internal.managers.g_2.c(j_2Var) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both attach paths can run; the injected flag keeps injection to one pass.
        injectOnce();
    }

    @Override // androidx.fragment.app.n_2
    public final void B(Context context) {
        super.B(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override // androidx.fragment.app.n_2
    public final LayoutInflater H(Bundle bundle) {
        LayoutInflater inflater = super.H(bundle);
        // Inflated views get the wrapped context, not the raw one.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking; volatile makes the built component visible to other threads.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.generatedComponent.b();
    }

    @Override // androidx.fragment.app.n_2
    public final g1_2 getDefaultViewModelProviderFactory() {
        return mg.d_2.h(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.n_2
    public final Context n() {
        // Returns null only before any host exists and no host context was recorded.
        if (super.n() == null && !this.hasHostContext) {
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
            // Casting this fails with ClassCastException for any subclass other than
            // AdDialogFragment.
            AdDialogFragmentInjector injector = (AdDialogFragmentInjector) b();
            AdDialogFragment adDialogFragment = (AdDialogFragment) this;
            SingletonComponent singletonComponent = ((FragmentComponent) injector).singletonComponent;
            adDialogFragment.preferences = (Preferences) singletonComponent.preferencesProvider.get();
            adDialogFragment.analyticsManager = (AnalyticsManager) singletonComponent.analyticsManagerProvider.get();
        }
    }
}
