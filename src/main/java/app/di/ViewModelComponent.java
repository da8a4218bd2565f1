package app.di;

import component.ComponentMarker;

import lifecycle.ViewModelLifecycle;

import provider.ObjectProvider;

import provider.Providers;

public final class ViewModelComponent implements ViewModelLifecycle, dagger.hilt.android.internal.managers.a, dagger.hilt.android.internal.managers.e_2, ComponentMarker {

    public final SingletonComponent singletonComponent;

    public final ViewModelComponent self;

    public final ObjectProvider savedStateProvider;

    public ViewModelComponent(SingletonComponent singleton) {
        this.self = this;
        this.singletonComponent = singleton;
        // Wrapped by Providers.scoped, so one DisposableSet is shared within each
        // ViewModelComponent while separate ViewModelComponents get their own.
        this.savedStateProvider = Providers
                .scoped(new ComponentBuilderProvider());
    }
}
