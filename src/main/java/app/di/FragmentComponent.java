package app.di;

import app.notif.NotifComponent;

import app.supplierfilter.SupplierFilterComponent;

import component.ComponentMarker;

import app.currency.CurrencyComponent;

import destination.search.DestinationSearchComponent;

import app.filter.FilterComponent;

import app.search.SearchHostComponent;

import app.login.LoginComponent;

import app.account.AccountComponent;

import app.account.AccountHostComponent;

import app.region.RegionComponent;

import app.search2.SearchResultsComponent;

import viewmodel.hilt.ViewModelFactoryComponent;

import app.flightsearch.FlightComponent;

/**
 * Fragment-level component.
 */
public final class FragmentComponent implements CurrencyComponent, FilterComponent, SearchHostComponent, LoginComponent, NotifComponent, AccountComponent, AccountHostComponent, RegionComponent, SearchResultsComponent, SupplierFilterComponent, FlightComponent, DestinationSearchComponent, ViewModelFactoryComponent, ComponentMarker {

    /**
     * Despite the name, holds the ActivityRetainedComponent this fragment component was created
     * from.
     */
    public final ActivityRetainedComponent viewModelComponent;

    public final SingletonComponent singletonComponent;

    /**
     * Stores the two parent components and nothing else; this class creates no providers of its
     * own.
     */
    public FragmentComponent(SingletonComponent singleton, ActivityRetainedComponent viewModel) {
        this.singletonComponent = singleton;
        this.viewModelComponent = viewModel;
    }
}
