/*
 * Builds each application-wide object on request, picked by an integer id. Several cases take
 * their inputs from other providers the component holds, so one get can set off a chain. For
 * example, the API service asks for the Retrofit instance, and building Retrofit asks for the
 * OkHttpClient. The Application that the preferences, analytics and database cases need comes from
 * the component's context module.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syralor.nearme.modules.analytics.AnalyticsManager_Factory;
import com.syralor.nearme.modules.analytics.FirebaseAnalyticsProvider_Factory;
import com.syralor.nearme.db.db.AppDb;
import com.syralor.nearme.network.ApiService;
import com.syralor.nearme.network.Repository_Factory;
import com.syralor.nearme.util.Constants;
import com.syralor.nearme.util.EventBus;

import androidx.room.Room;

import app.preferences.DefaultPreferences;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScopeKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the application-wide binding with the given index; SingletonComponent keeps each one
 * scoped, so it is built once.
 */
public final class SingletonSwitchingProvider implements Provider {

    public final SingletonComponent singletonComponent;

    /**
     * Picks the case in get; it must match one of the cases below, or get throws.
     */
    public final int id;

    public SingletonSwitchingProvider(SingletonComponent singleton, int id) {
        this.singletonComponent = singleton;
        this.id = id;
    }

    @Override
    public final Object get() {
        SingletonComponent component = this.singletonComponent;
        switch (id) {
            case 0:
                // The SharedPreferences handed to DefaultPreferences come, cast, from the
                // component's provider, not from a direct call to case 1.
                return new DefaultPreferences((android.content.SharedPreferences) component.localeSourceProvider.get());
            case 1:
                // MODE_PRIVATE keeps this preferences file readable by this app only.
                return application(component).getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
            case 2:
                return AnalyticsManager_Factory.create(component.analyticsSourceProvider, component.analyticsServiceProvider).get();
            case 3:
                // A scope on the main thread with a supervisor job; it lives until something
                // cancels it.
                return CoroutineScopeKt.MainScope();
            case 4:
                return FirebaseAnalyticsProvider_Factory.create(component.analyticsServiceSourceProvider).get();
            case 5:
                return FirebaseAnalytics.getInstance(application(component));
            case 6:
                return new EventBus();
            case 7:
                return Repository_Factory.create(component.repositoryServiceProvider, component.repositorySourceProvider).get();
            case 8:
                // Needs the component's Retrofit instance; ApiService's declared methods become
                // HTTP calls made through it.
                return ((Retrofit) component.repositoryServiceSourceProvider.get()).create(ApiService.class);
            case 9:
                // Gson reads and writes the request and response bodies; the HTTP client is taken
                // from the component rather than made here, so calls through this Retrofit share
                // that client.
                return new Retrofit.Builder()
                        .baseUrl(Constants.backendUrl("https://location-service.example/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client((OkHttpClient) component.repositoryServiceBaseProvider.get())
                        .build();
            case 10:
                return new OkHttpClient();
            case 11:
                // Builds the Room database named app_db on the application context.
                return Room.databaseBuilder(application(component), AppDb.class, "app_db").build();
            // An id with no case is a wiring error and fails here instead of returning null.
            default:
                throw new AssertionError(id);
        }
    }

    private static Application application(SingletonComponent component) {
        return ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appModule);
    }
}
