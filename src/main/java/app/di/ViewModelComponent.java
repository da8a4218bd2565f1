/*
 * Retained component created by SingletonComponent's builder. It owns one retained lifecycle and
 * builds per-activity ActivityRetainedComponent instances, passing itself and the singleton
 * component down to them. The lifecycle is created on the first getActivityRetainedLifecycle call
 * and reused for as long as this component lives.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ViewModelComponent implements ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {

    public final SingletonComponent singletonComponent;

    public final ViewModelComponent self;

    /**
     * ComponentBuilderProvider returns a new RetainedLifecycleImpl on every get; the DoubleCheck
     * wrapper makes this component create only one.
     */
    public final Provider savedStateProvider;

    public ViewModelComponent(SingletonComponent singleton) {
        this.self = this;
        this.singletonComponent = singleton;
        this.savedStateProvider = DoubleCheck
                .provider(new ComponentBuilderProvider());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The stored object is a RetainedLifecycleImpl and is returned as the
        // ActivityRetainedLifecycle interface.
        return (ActivityRetainedLifecycle) savedStateProvider.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // The Activity passed to activity() is not stored. Each build returns a new
        // ActivityRetainedComponent that shares this component and the singleton component.
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                // The name is fully qualified because the simple name ActivityRetainedComponent
                // here means the library interface this class implements.
                return new app.di.ActivityRetainedComponent(singletonComponent, self);
            }
        };
    }
}
