/*
 * Supplies the ViewModel providers for one ViewModel component. It creates nineteen
 * SwitchingProvider instances, each fixed to an index from 0 to 18, and exposes them keyed by
 * ViewModel class name. The keys match those that ActivityRetainedComponent gives the factory, so
 * every class the factory accepts has a provider here. Each provider builds through the singleton
 * component, so ViewModels receive application-wide dependencies, and the assisted map is empty.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * One {@link SwitchingProvider} per ViewModel, indexed as in its switch.
 */
public final class ProviderRegistry implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /**
     * This field holds index 0, which SwitchingProvider turns into a CalendarViewModel. For every
     * field here, the index decides what gets built, not the field name.
     */
    public final SwitchingProvider detailsViewModelProvider;

    public final SwitchingProvider carLocViewModelProvider;

    public final SwitchingProvider mainViewModelProvider;

    public final SwitchingProvider searchHostViewModelProvider;

    public final SwitchingProvider currencyViewModelProvider;

    public final SwitchingProvider analyticsViewModelProvider;

    public final SwitchingProvider repositoryViewModelProvider;

    public final SwitchingProvider filterViewModelProvider;

    public final SwitchingProvider flightLocViewModelProvider;

    public final SwitchingProvider flightViewModelProvider;

    public final SwitchingProvider guestsViewModelProvider;

    public final SwitchingProvider hotelLocViewModelProvider;

    public final SwitchingProvider destinationSearchViewModelProvider;

    public final SwitchingProvider loginViewModelProvider;

    public final SwitchingProvider aboutViewModelProvider;

    public final SwitchingProvider passengerViewModelProvider;

    public final SwitchingProvider accountViewModelProvider;

    public final SwitchingProvider regionViewModelProvider;

    public final SwitchingProvider searchViewModelProvider;

    /**
     * Each provider gets the singleton component and a fixed index, and the index selects a case
     * in SwitchingProvider.get. Changing an index here changes which ViewModel a key produces.
     */
    public ProviderRegistry(SingletonComponent singleton, app.di.ViewModelComponent viewModel) {
        this.detailsViewModelProvider = new SwitchingProvider(singleton, 0);
        this.carLocViewModelProvider = new SwitchingProvider(singleton, 1);
        this.mainViewModelProvider = new SwitchingProvider(singleton, 2);
        this.searchHostViewModelProvider = new SwitchingProvider(singleton, 3);
        this.currencyViewModelProvider = new SwitchingProvider(singleton, 4);
        this.analyticsViewModelProvider = new SwitchingProvider(singleton, 5);
        this.repositoryViewModelProvider = new SwitchingProvider(singleton, 6);
        this.filterViewModelProvider = new SwitchingProvider(singleton, 7);
        this.flightLocViewModelProvider = new SwitchingProvider(singleton, 8);
        this.flightViewModelProvider = new SwitchingProvider(singleton, 9);
        this.guestsViewModelProvider = new SwitchingProvider(singleton, 10);
        this.hotelLocViewModelProvider = new SwitchingProvider(singleton, 11);
        this.destinationSearchViewModelProvider = new SwitchingProvider(singleton, 12);
        this.loginViewModelProvider = new SwitchingProvider(singleton, 13);
        this.aboutViewModelProvider = new SwitchingProvider(singleton, 14);
        this.passengerViewModelProvider = new SwitchingProvider(singleton, 15);
        this.accountViewModelProvider = new SwitchingProvider(singleton, 16);
        this.regionViewModelProvider = new SwitchingProvider(singleton, 17);
        // 18 is the highest index; SwitchingProvider throws AssertionError for any id outside 0 to
        // 18.
        this.searchViewModelProvider = new SwitchingProvider(singleton, 18);
    }

    /**
     * The view models by their class names, in the order of the key set that
     * ActivityRetainedComponent gives the factory.
     */
    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The capacity of 19 matches the nineteen entries. Keep these keys the same as the set in
        // ActivityRetainedComponent.getHiltInternalFactoryFactory.
        MapBuilder<String, Provider<ViewModel>> viewModels = MapBuilder.newMapBuilder(19);
        // For example, a request for calendar.CalendarViewModel uses detailsViewModelProvider at
        // index 0, which returns a new CalendarViewModel.
        viewModels.put("calendar.CalendarViewModel", (Provider) detailsViewModelProvider);
        viewModels.put("app.map.CarDetailViewModel", (Provider) carLocViewModelProvider);
        viewModels.put("app.location.LocationViewModel", (Provider) mainViewModelProvider);
        // app.search.SearchViewModel (index 3), hotelsearch.SearchViewModel (index 11) and
        // app.search2.SearchViewModel (index 18) are separate keys; only the package part of the
        // name tells them apart.
        viewModels.put("app.search.SearchViewModel", (Provider) searchHostViewModelProvider);
        viewModels.put("app.currency.CurrencyViewModel", (Provider) currencyViewModelProvider);
        viewModels.put("app.ads.AdsViewModel", (Provider) analyticsViewModelProvider);
        viewModels.put("app.account.MyBookingViewModel", (Provider) repositoryViewModelProvider);
        viewModels.put("app.filter.FilterViewModel", (Provider) filterViewModelProvider);
        viewModels.put("flightloc.SearchQueryModel", (Provider) flightLocViewModelProvider);
        viewModels.put("app.flightsearch.FlightViewModel", (Provider) flightViewModelProvider);
        viewModels.put("guestselector.GuestSelectorViewModel", (Provider) guestsViewModelProvider);
        viewModels.put("hotelsearch.SearchViewModel", (Provider) hotelLocViewModelProvider);
        viewModels.put("destination.search.HotelViewModel", (Provider) destinationSearchViewModelProvider);
        viewModels.put("app.login.PickerViewModel", (Provider) loginViewModelProvider);
        viewModels.put("app.startup.AppStartViewModel", (Provider) aboutViewModelProvider);
        viewModels.put("app.travellers.TravellerViewModel", (Provider) passengerViewModelProvider);
        viewModels.put("app.account.SettingsViewModel", (Provider) accountViewModelProvider);
        viewModels.put("app.region.RegionViewModel", (Provider) regionViewModelProvider);
        viewModels.put("app.search2.SearchViewModel", (Provider) searchViewModelProvider);
        // The raw Provider casts let each SwitchingProvider, which implements raw Provider, be
        // stored as a Provider<ViewModel>.
        return LazyClassKeyMap.of(viewModels.build());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, so the factory has no assisted factory for any ViewModel listed above.
        return Collections.emptyMap();
    }
}
