package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class ComponentBuilderProvider implements Provider {

    public ComponentBuilderProvider() {
    }

    /**
     * A new retained lifecycle per call; ViewModelComponent wraps this in Providers.scoped.
     */
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
