package app.di;

import android.app.Application;

import com.syralor.nearme.modules.analytics.AnalyticsManager;
import com.syralor.nearme.network.Repository;
import com.syralor.nearme.util.EventBus;

import app.preferences.Preferences;

import application.ApplicationProviders;

import calendar.n_2;

import app.search.w_2;

import provider.ObjectProvider;

import app.search2.c1_2;

import app.flightsearch.m_2;

/**
 * Creates the ViewModel bound to the given index.
 */
public final class SwitchingProvider implements ObjectProvider {

    public final SingletonComponent singletonComponent;

    /**
     * Valid range is 0 to 18, the indices ProviderRegistry assigns; any other value makes get()
     * throw AssertionError.
     */
    public final int providerId;

    public SwitchingProvider(SingletonComponent singleton, int id) {
        this.singletonComponent = singleton;
        this.providerId = id;
    }

    @Override
    public final Object get() {
        SingletonComponent component = this.singletonComponent;
        int id = this.providerId;
        // Case numbers must stay in step with the indices in ProviderRegistry's constructor;
        // changing either side binds a field to a different class without any compile error.
        switch (id) {
            case 0:
                return new n_2();
            case 1:
                {
                    // Dependencies come from the singleton component's providers rather than being
                    // created here; each cast fails at runtime if a binding yields another type.
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    AnalyticsManager manager = (AnalyticsManager) component.analyticsManagerProvider.get();
                    return new eb.n_2(application, repository, preferences, manager);
                }
            case 2:
                {
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    // Fetch order differs between cases, e.g. case 3 asks for the EventBus first;
                    // it only decides which dependency is created first, not the constructor's
                    // argument order.
                    EventBus bus = (EventBus) component.eventBusSingletonProvider.get();
                    return new hb.k_2(application, repository, preferences, bus);
                }
            case 3:
                {
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    EventBus bus = (EventBus) component.eventBusSingletonProvider.get();
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new w_2(application, repository, preferences, bus);
                }
            case 4:
                {
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    return new fb.l_2(application);
                }
            case 5:
                {
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    AnalyticsManager manager = (AnalyticsManager) component.analyticsManagerProvider.get();
                    return new gb.j_2(application, repository, preferences, manager);
                }
            case 6:
                {
                    Repository repository = (Repository) component.repositoryProvider.get();
                    return new ib.a(repository);
                }
            case 7:
                {
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    return new jb.e_2(application);
                }
            case 8:
                {
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new xb.j_2(repository, preferences);
                }
            case 9:
                {
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new m_2(preferences);
                }
            case 10:
                {
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new ec.c_2(preferences);
                }
            case 11:
                {
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new dc.i_2(repository, preferences);
                }
            case 12:
                {
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    return new fc.h_2(preferences, application);
                }
            case 13:
                return new mb.c_2();
            case 14:
                {
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    AnalyticsManager manager = (AnalyticsManager) component.analyticsManagerProvider.get();
                    return new nb.m_2(application, preferences, manager);
                }
            case 15:
                {
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new ac.g_2(preferences);
                }
            case 16:
                {
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    return new qb.j_2(application);
                }
            case 17:
                {
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    return new rb.i_2(application);
                }
            case 18:
                {
                    Application application = ApplicationProviders.getApplication(component.appModule);
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    AnalyticsManager manager = (AnalyticsManager) component.analyticsManagerProvider.get();
                    return new c1_2(application, repository, preferences, manager);
                }
            default:
                // An unknown index fails at once with the index as the message instead of
                // returning null.
                throw new AssertionError(id);
        }
    }
}
