package app.di;

import app.travellers.PassengerComponent;

import calendar.CalendarComponent;

import calendarflight.CalendarFlightComponent;

import calendarhotel.CalendarHotelComponent;

import component.ComponentMarker;

import app.map.DetailsComponent;

import dc.HotelLocComponent;

import app.location.CarLocComponent;

import ec.GuestsComponent;

import app.startup.MainComponent;

import maps.RetryCoroutine;

import app.base.AboutComponent;

import onboarding.OnBoardingComponent;

import provider.MapFactory;

import app.account.AccountSettingsComponent;

import app.search2.SearchComponent;

import splash.SplashComponent;

import viewmodel.hilt.HiltComponentHolder;

import viewmodelfactory.FilterGroupView;
import viewmodelfactory.ViewModelFactory;

import xb.FlightLocComponent;

/**
 * Activity-level component; builds the factory for the injectable ViewModels.
 */
public final class ActivityRetainedComponent implements AboutComponent, CalendarComponent, DetailsComponent, CarLocComponent, MainComponent, OnBoardingComponent, AccountSettingsComponent, SearchComponent, SplashComponent, CalendarFlightComponent, FlightLocComponent, PassengerComponent, CalendarHotelComponent, HotelLocComponent, GuestsComponent, HiltComponentHolder, dagger.hilt.android.internal.managers.h_2, ComponentMarker {

    /**
     * Holds the ViewModelComponent passed to the constructor; it is handed on to the component
     * builder unchanged.
     */
    public final ViewModelComponent activityRetainedComponent;

    public final ActivityRetainedComponent self = this;

    public final SingletonComponent singletonComponent;

    public ActivityRetainedComponent(SingletonComponent singleton, ViewModelComponent viewModel) {
        this.singletonComponent = singleton;
        this.activityRetainedComponent = viewModel;
    }

    /**
     * Builds a new key map, builder and factory on every call; nothing is cached here.
     */
    public final ViewModelFactory buildViewModelFactory() {
        RetryCoroutine vmFactoryBuilder = new RetryCoroutine();
        // Class names of the ViewModels that can be injected
        vmFactoryBuilder.entries.put("db.n", true);
        // The set holds 19 keys, the same count as the providers in ProviderRegistry; a new
        // injectable ViewModel needs its key added here too.
        vmFactoryBuilder.entries.put("eb.n", true);
        vmFactoryBuilder.entries.put("hb.k", true);
        vmFactoryBuilder.entries.put("lb.w", true);
        vmFactoryBuilder.entries.put("fb.l", true);
        vmFactoryBuilder.entries.put("gb.j", true);
        vmFactoryBuilder.entries.put("ib.a", true);
        vmFactoryBuilder.entries.put("jb.e", true);
        vmFactoryBuilder.entries.put("xb.j", true);
        vmFactoryBuilder.entries.put("yb.m", true);
        vmFactoryBuilder.entries.put("ec.c", true);
        vmFactoryBuilder.entries.put("dc.i", true);
        vmFactoryBuilder.entries.put("fc.h", true);
        vmFactoryBuilder.entries.put("mb.c", true);
        vmFactoryBuilder.entries.put("nb.m", true);
        vmFactoryBuilder.entries.put("ac.g", true);
        vmFactoryBuilder.entries.put("qb.j", true);
        vmFactoryBuilder.entries.put("rb.i", true);
        vmFactoryBuilder.entries.put("sb.c1", true);
        // All puts must happen before build(); the built map is what the factory receives.
        MapFactory viewModelKeys = new MapFactory(vmFactoryBuilder.build());
        FilterGroupView componentBuilder = new FilterGroupView();
        // Both parent graphs are set before the builder is passed on, so it carries the same
        // singleton and ViewModel components as this one.
        componentBuilder.singletonComponent = singletonComponent;
        componentBuilder.activityRetainedComponent = activityRetainedComponent;
        return new ViewModelFactory(
                14,
                viewModelKeys,
                componentBuilder);
    }
}
