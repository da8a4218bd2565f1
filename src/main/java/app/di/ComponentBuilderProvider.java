package app.di;

import provider.ObjectProvider;

import viewmodel.hilt.DisposableSet;

public final class ComponentBuilderProvider implements ObjectProvider {

    public ComponentBuilderProvider() {
    }

    /**
     * A new DisposableSet per call; ViewModelComponent wraps this in Providers.scoped.
     */
    @Override
    public final Object get() {
        return new DisposableSet();
    }
}
