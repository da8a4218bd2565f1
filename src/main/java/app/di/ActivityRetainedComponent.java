/*
 * Serves as the per-activity component. It keeps the singleton component and the
 * ViewModelComponent it was built from, and passes both to the ViewModel factory and to every
 * fragment component it builds. ViewModelComponent.activityComponentBuilder creates it, and
 * fragmentComponentBuilder creates FragmentComponent instances that point back to it through self.
 * getHiltInternalFactoryFactory pairs nineteen ViewModel class names with a FilterGroupView that
 * carries the same two parent components, so the factory knows which ViewModels are injectable and
 * which components to build them under.
 */
package app.di;

import app.travellers.PassengerComponent;

import calendar.CalendarComponent;

import app.flightcalendar.CalendarFlightComponent;

import app.hotelcalendar.CalendarHotelComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import androidx.fragment.app.Fragment;

import app.map.DetailsComponent;

import app.hotellocation.HotelLocComponent;

import app.location.CarLocComponent;

import app.guests.GuestsComponent;

import app.startup.MainComponent;

import app.base.AboutComponent;

import app.onboarding.OnBoardingComponent;

import app.account.AccountSettingsComponent;

import app.search2.SearchComponent;

import app.splash.SplashComponent;

import viewmodelfactory.FilterGroupView;

import app.flightlocation.FlightLocComponent;

/**
 * Activity-level component; builds the factory for the injectable ViewModels.
 */
public final class ActivityRetainedComponent implements AboutComponent, CalendarComponent, DetailsComponent, CarLocComponent, MainComponent, OnBoardingComponent, AccountSettingsComponent, SearchComponent, SplashComponent, CalendarFlightComponent, FlightLocComponent, PassengerComponent, CalendarHotelComponent, HotelLocComponent, GuestsComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    /**
     * Holds the ViewModelComponent this activity component was built from.
     * getHiltInternalFactoryFactory copies it into each FilterGroupView it creates.
     */
    public final ViewModelComponent activityRetainedComponent;

    /**
     * Lets the anonymous fragment builder below reach this component, since inside that builder
     * this refers to the builder itself.
     */
    public final ActivityRetainedComponent self = this;

    public final SingletonComponent singletonComponent;

    /**
     * Both parents are stored as given with no null check, so a null argument shows up only when a
     * child component or the factory first uses it.
     */
    public ActivityRetainedComponent(SingletonComponent singleton, ViewModelComponent viewModel) {
        this.singletonComponent = singleton;
        this.activityRetainedComponent = viewModel;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The capacity of 19 matches the nineteen puts below, and every value is true, so the map
        // works as a key set of injectable ViewModel classes.
        MapBuilder<String, Boolean> vmFactoryBuilder = MapBuilder.newMapBuilder(19);
        // Class names of the ViewModels that can be injected
        vmFactoryBuilder.put("calendar.CalendarViewModel", true);
        vmFactoryBuilder.put("app.map.CarDetailViewModel", true);
        vmFactoryBuilder.put("app.location.LocationViewModel", true);
        vmFactoryBuilder.put("app.search.SearchViewModel", true);
        vmFactoryBuilder.put("app.currency.CurrencyViewModel", true);
        vmFactoryBuilder.put("app.ads.AdsViewModel", true);
        vmFactoryBuilder.put("app.account.MyBookingViewModel", true);
        vmFactoryBuilder.put("app.filter.FilterViewModel", true);
        vmFactoryBuilder.put("flightloc.SearchQueryModel", true);
        vmFactoryBuilder.put("app.flightsearch.FlightViewModel", true);
        vmFactoryBuilder.put("guestselector.GuestSelectorViewModel", true);
        vmFactoryBuilder.put("hotelsearch.SearchViewModel", true);
        vmFactoryBuilder.put("destination.search.HotelViewModel", true);
        vmFactoryBuilder.put("app.login.PickerViewModel", true);
        vmFactoryBuilder.put("app.startup.AppStartViewModel", true);
        vmFactoryBuilder.put("app.travellers.TravellerViewModel", true);
        vmFactoryBuilder.put("app.account.SettingsViewModel", true);
        vmFactoryBuilder.put("app.region.RegionViewModel", true);
        vmFactoryBuilder.put("app.search2.SearchViewModel", true);
        // The map is built with string keys and then wrapped so the factory can query it by Class.
        // Its keys must stay in step with ProviderRegistry.getHiltViewModelMap.
        java.util.Map<Class<?>, Boolean> viewModelKeys = LazyClassKeyMap.of(vmFactoryBuilder.build());
        // A new builder is created on every call and given both parents, so any ViewModel
        // component it builds sits under this activity's singleton and retained components.
        FilterGroupView componentBuilder = new FilterGroupView();
        componentBuilder.singletonComponent = singletonComponent;
        componentBuilder.activityRetainedComponent = activityRetainedComponent;
        // Every call returns a new factory; nothing is cached on this component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModelKeys,
                componentBuilder);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The Fragment passed to fragment() is not stored, so each component this builder returns
        // carries only the singleton component and this activity component.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                // Uses self rather than this, because here this would be the anonymous builder.
                return new FragmentComponent(singletonComponent, self);
            }
        };
    }
}
