/*
 * Application-wide component that holds each singleton binding as a DoubleCheck-wrapped
 * SingletonSwitchingProvider, so a binding is built on the first get and reused after that.
 * BaseApplication creates it through its component manager and reads the preferences and analytics
 * providers from it, and SwitchingProvider reads the same providers when it builds ViewModels. It
 * also injects ClearDataReceiver and begins the chain of scoped components by building
 * ViewModelComponent instances, which then build activity and fragment components.
 */
package app.di;

import com.syralor.nearme.modules.analytics.AnalyticsManager;
import com.syralor.nearme.util.ClearDataReceiver;
import com.syralor.nearme.util.ClearDataReceiver_GeneratedInjector;
import com.syralor.nearme.util.ClearDataReceiver_MembersInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

public final class SingletonComponent implements SingletonInjector, ClearDataReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {

    public final ApplicationContextModule appModule;

    /**
     * Lets the anonymous builder and the switching providers reach this component; inside the
     * builder, this would mean the builder.
     */
    public final SingletonComponent self;

    public final Provider localeSourceProvider;

    public final Provider localeProvider;

    public final Provider analyticsSourceProvider;

    public final Provider analyticsServiceSourceProvider;

    public final Provider analyticsServiceProvider;

    public final Provider analyticsManagerProvider;

    public final Provider eventBusSingletonProvider;

    public final Provider repositoryServiceBaseProvider;

    public final Provider repositoryServiceSourceProvider;

    public final Provider repositoryServiceProvider;

    public final Provider repositorySourceProvider;

    public final Provider repositoryProvider;

    /**
     * The constructor only creates the providers. DoubleCheck builds nothing until the first get,
     * so every provider field is set before any binding is created.
     */
    public SingletonComponent(ApplicationContextModule appModule) {
        this.self = this;
        this.appModule = appModule;

        // The number is the binding's index in SingletonSwitchingProvider
        this.localeSourceProvider = DoubleCheck.provider(new SingletonSwitchingProvider(
                self, 1));
        // Index 0 is the Preferences binding that BaseApplication and SwitchingProvider read. The
        // indices do not follow the order of the fields.
        this.localeProvider = DoubleCheck.provider(new SingletonSwitchingProvider(
                self, 0));
        this.analyticsSourceProvider = DoubleCheck
                .provider(new SingletonSwitchingProvider(self, 3));
        this.analyticsServiceSourceProvider = DoubleCheck
                .provider(new SingletonSwitchingProvider(self, 5));
        this.analyticsServiceProvider = DoubleCheck
                .provider(new SingletonSwitchingProvider(self, 4));
        // Index 2 yields the AnalyticsManager that BaseApplication, ClearDataReceiver and several
        // ViewModels share.
        this.analyticsManagerProvider = DoubleCheck
                .provider(new SingletonSwitchingProvider(self, 2));
        this.eventBusSingletonProvider = DoubleCheck
                .provider(new SingletonSwitchingProvider(self, 6));
        this.repositoryServiceBaseProvider = DoubleCheck
                .provider(new SingletonSwitchingProvider(self, 10));
        this.repositoryServiceSourceProvider = DoubleCheck
                .provider(new SingletonSwitchingProvider(self, 9));
        this.repositoryServiceProvider = DoubleCheck
                .provider(new SingletonSwitchingProvider(self, 8));
        this.repositorySourceProvider = DoubleCheck
                .provider(new SingletonSwitchingProvider(self, 11));
        // Index 7 yields the Repository that SwitchingProvider passes to ViewModels such as
        // MyBookingViewModel and CarDetailViewModel.
        this.repositoryProvider = DoubleCheck.provider(new SingletonSwitchingProvider(
                self, 7));
    }

    /**
     * Inject ClearDataReceiver fields.
     */
    @Override
    public final void injectClearDataReceiver(ClearDataReceiver instance) {
        // Reads through the double-checked provider, so the receiver gets the same
        // AnalyticsManager instance that BaseApplication stores on MyApp.
        ClearDataReceiver_MembersInjector.injectAnalyticsManager(instance,
                (AnalyticsManager) analyticsManagerProvider.get());
    }

    /**
     * No binding disables Hilt's fix of Fragment.getContext() after the fragment is removed.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The SavedStateHandleHolder is not stored. build returns a new ViewModelComponent on
        // every call, each with its own retained lifecycle.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityRetainedComponent build() {
                // Uses self rather than this, because here this would be the anonymous builder.
                return new ViewModelComponent(self);
            }
        };
    }
}
