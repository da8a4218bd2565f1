/*
 * Acts as Hilt's ViewModelComponentBuilder. The caller sets the two parent components through the
 * public fields, and the builder methods store the saved-state handle and lifecycle. build() wraps
 * the two components in a ProviderRegistry.
 */
package viewmodelfactory;

import androidx.lifecycle.SavedStateHandle;

import app.di.ProviderRegistry;
import app.di.SingletonComponent;
import app.di.ViewModelComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the component that creates one screen's view models.
 */
public final class FilterGroupView implements ViewModelComponentBuilder {
    public SingletonComponent singletonComponent;

    public ViewModelComponent activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle lifecycle;

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        lifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        // The registry gets only the two component fields, as they stand when build() runs.
        return new ProviderRegistry(singletonComponent, activityRetainedComponent);
    }
}
