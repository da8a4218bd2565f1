/*
 * Per-fragment component. It holds the singleton component and the activity component that built
 * it, and answers ViewModel factory requests by delegating to that activity component, so
 * fragments and their activity use the same set of injectable ViewModel keys.
 */
package app.di;

import app.notif.NotifComponent;

import app.supplierfilter.SupplierFilterComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.currency.CurrencyComponent;

import destination.search.DestinationSearchComponent;

import app.filter.FilterComponent;

import app.search.SearchHostComponent;

import app.login.LoginComponent;

import app.account.AccountComponent;

import app.account.AccountHostComponent;

import app.region.RegionComponent;

import app.search2.SearchResultsComponent;

import app.flightsearch.FlightComponent;

/**
 * Fragment-level component.
 */
public final class FragmentComponent implements CurrencyComponent, FilterComponent, SearchHostComponent, LoginComponent, NotifComponent, AccountComponent, AccountHostComponent, RegionComponent, SearchResultsComponent, SupplierFilterComponent, FlightComponent, DestinationSearchComponent, dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    /**
     * Holds the activity component that built this one through
     * ActivityRetainedComponent.fragmentComponentBuilder.
     */
    public final ActivityRetainedComponent viewModelComponent;

    public final SingletonComponent singletonComponent;

    public FragmentComponent(SingletonComponent singleton, ActivityRetainedComponent viewModel) {
        this.singletonComponent = singleton;
        this.viewModelComponent = viewModel;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, which builds a new factory on every call, so
        // nothing is shared or cached here.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }
}
