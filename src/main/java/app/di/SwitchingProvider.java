/*
 * Builds one ViewModel per get call, choosing the constructor by the index the provider was
 * created with and taking each dependency from the singleton component. ProviderRegistry creates
 * one instance per index and maps it to a ViewModel class name, so the index is the only link
 * between that registry and the cases here. Because the dependencies come from the singleton
 * component's double-checked providers, the ViewModels share the same Repository, Preferences,
 * AnalyticsManager and EventBus instances, while each ViewModel is itself new on every call.
 */
package app.di;

import android.app.Application;

import com.syralor.nearme.modules.analytics.AnalyticsManager;
import com.syralor.nearme.network.Repository;
import com.syralor.nearme.util.EventBus;

import app.preferences.Preferences;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import calendar.CalendarViewModel;

import app.search.SearchViewModel;

import javax.inject.Provider;


import app.flightsearch.FlightViewModel;

/**
 * Creates the ViewModel bound to the given index.
 */
public final class SwitchingProvider implements Provider {

    /**
     * Source of every dependency. It lives as long as the application, so the providers read here
     * are the application-wide instances.
     */
    public final SingletonComponent singletonComponent;

    /**
     * Set once at construction; valid values run from 0 to 18.
     */
    public final int providerId;

    public SwitchingProvider(SingletonComponent singleton, int id) {
        this.singletonComponent = singleton;
        this.providerId = id;
    }

    @Override
    public final Object get() {
        // Each case reads only the providers its constructor needs, so a singleton binding is
        // first built only when some case asks for it.
        SingletonComponent component = this.singletonComponent;
        int id = this.providerId;
        switch (id) {
            case 0:
                // Takes no dependencies. This provider is not scoped, so every call returns a new
                // instance.
                return new CalendarViewModel();
            case 1:
                {
                    // The application comes from the ApplicationContextModule that BaseApplication
                    // created, so it is the running application instance.
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    AnalyticsManager manager = (AnalyticsManager) component.analyticsManagerProvider.get();
                    // For example, ProviderRegistry index 1 (key app.map.CarDetailViewModel) lands
                    // in this case and passes the application, the shared Repository, Preferences
                    // and AnalyticsManager.
                    return new app.map.CarDetailViewModel(application, repository, preferences, manager);
                }
            case 2:
                {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    // Takes the shared EventBus in place of the AnalyticsManager used in case 1;
                    // case 3 receives the same bus instance.
                    EventBus bus = (EventBus) component.eventBusSingletonProvider.get();
                    return new app.location.LocationViewModel(application, repository, preferences, bus);
                }
            case 3:
                {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    // The bus is fetched before the repository but passed last. The fetch order
                    // makes no difference, because each binding is a singleton.
                    EventBus bus = (EventBus) component.eventBusSingletonProvider.get();
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new SearchViewModel(application, repository, preferences, bus);
                }
            case 4:
                {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    return new app.currency.CurrencyViewModel(application);
                }
            case 5:
                {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    AnalyticsManager manager = (AnalyticsManager) component.analyticsManagerProvider.get();
                    return new app.ads.AdsViewModel(application, repository, preferences, manager);
                }
            case 6:
                {
                    Repository repository = (Repository) component.repositoryProvider.get();
                    // Needs only the shared repository: no application and no preferences.
                    return new app.account.MyBookingViewModel(repository);
                }
            case 7:
                {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    return new app.filter.FilterViewModel(application);
                }
            case 8:
                {
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    // Builds flightloc.SearchQueryModel from the shared repository and
                    // preferences.
                    return new flightloc.SearchQueryModel(repository, preferences);
                }
            case 9:
                {
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new FlightViewModel(preferences);
                }
            case 10:
                {
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new guestselector.GuestSelectorViewModel(preferences);
                }
            case 11:
                {
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new hotelsearch.SearchViewModel(repository, preferences);
                }
            case 12:
                {
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    // This constructor takes preferences first, unlike the other cases that take
                    // the application first.
                    return new destination.search.HotelViewModel(preferences, application);
                }
            case 13:
                // Takes no dependencies, like case 0.
                return new app.login.PickerViewModel();
            case 14:
                {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    AnalyticsManager manager = (AnalyticsManager) component.analyticsManagerProvider.get();
                    return new app.startup.AppStartViewModel(application, preferences, manager);
                }
            case 15:
                {
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    return new app.travellers.TravellerViewModel(preferences);
                }
            case 16:
                {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    return new app.account.SettingsViewModel(application);
                }
            case 17:
                {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    return new app.region.RegionViewModel(application);
                }
            case 18:
                {
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
                    Repository repository = (Repository) component.repositoryProvider.get();
                    Preferences preferences = (Preferences) component.localeProvider.get();
                    AnalyticsManager manager = (AnalyticsManager) component.analyticsManagerProvider.get();
                    // Takes the same four arguments as cases 1 and 5, but builds a different
                    // SearchViewModel class from the one in case 3.
                    return new app.search2.SearchViewModel(application, repository, preferences, manager);
                }
            default:
                // Reached only for an index outside 0 to 18. The id itself becomes the message, so
                // an index of 19 gives an AssertionError reading 19.
                throw new AssertionError(id);
        }
    }
}
