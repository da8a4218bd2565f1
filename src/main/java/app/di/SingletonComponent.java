package app.di;

import com.syralor.nearme.modules.analytics.AnalyticsManager;
import com.syralor.nearme.util.ClearDataReceiver;
import com.syralor.nearme.util.ClearDataReceiver_GeneratedInjector;
import com.syralor.nearme.util.ClearDataReceiver_MembersInjector;

import component.ComponentMarker;

import injection.InjectorMarker;

import modules.ApplicationModule;

import provider.ObjectProvider;

import provider.Providers;

public final class SingletonComponent implements SingletonInjector, ClearDataReceiver_GeneratedInjector, InjectorMarker, dagger.hilt.android.internal.managers.c_2, ComponentMarker {

    public final ApplicationModule appModule;

    public final SingletonComponent self;

    public final ObjectProvider localeSourceProvider;

    public final ObjectProvider localeProvider;

    public final ObjectProvider analyticsSourceProvider;

    public final ObjectProvider analyticsServiceSourceProvider;

    public final ObjectProvider analyticsServiceProvider;

    public final ObjectProvider analyticsManagerProvider;

    public final ObjectProvider eventBusSingletonProvider;

    public final ObjectProvider repositoryServiceBaseProvider;

    public final ObjectProvider repositoryServiceSourceProvider;

    public final ObjectProvider repositoryServiceProvider;

    public final ObjectProvider repositorySourceProvider;

    public final ObjectProvider repositoryProvider;

    public SingletonComponent(ApplicationModule appModule) {
        // self is assigned before the providers are built because each one holds it; they read the
        // other provider fields only on get(), by which time the constructor has finished.
        this.self = this;
        this.appModule = appModule;

        // The number is the binding's index in SingletonSwitchingProvider
        this.localeSourceProvider = Providers.scoped(new SingletonSwitchingProvider(
                self, 1));
        // Indices do not follow field order, e.g. localeProvider is 0 and localeSourceProvider is
        // 1; each field must keep the index its binding has.
        this.localeProvider = Providers.scoped(new SingletonSwitchingProvider(
                self, 0));
        this.analyticsSourceProvider = Providers
                .scoped(new SingletonSwitchingProvider(self, 3));
        this.analyticsServiceSourceProvider = Providers
                .scoped(new SingletonSwitchingProvider(self, 5));
        this.analyticsServiceProvider = Providers
                .scoped(new SingletonSwitchingProvider(self, 4));
        // Every consumer of analyticsManagerProvider, both BaseApplication.onCreate and
        // injectClearDataReceiver, goes through this one scoped provider.
        this.analyticsManagerProvider = Providers
                .scoped(new SingletonSwitchingProvider(self, 2));
        this.eventBusSingletonProvider = Providers
                .scoped(new SingletonSwitchingProvider(self, 6));
        this.repositoryServiceBaseProvider = Providers
                .scoped(new SingletonSwitchingProvider(self, 10));
        this.repositoryServiceSourceProvider = Providers
                .scoped(new SingletonSwitchingProvider(self, 9));
        this.repositoryServiceProvider = Providers
                .scoped(new SingletonSwitchingProvider(self, 8));
        this.repositorySourceProvider = Providers
                .scoped(new SingletonSwitchingProvider(self, 11));
        this.repositoryProvider = Providers.scoped(new SingletonSwitchingProvider(
                self, 7));
    }

    /**
     * Inject ClearDataReceiver fields.
     */
    @Override
    public final void injectClearDataReceiver(ClearDataReceiver instance) {
        // The manager is fetched on each injection; the cast throws ClassCastException if this
        // binding yields anything other than an AnalyticsManager.
        ClearDataReceiver_MembersInjector.injectAnalyticsManager(instance,
                (AnalyticsManager) analyticsManagerProvider.get());
    }
}
