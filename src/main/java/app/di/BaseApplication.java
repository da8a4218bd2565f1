/*
 * Application base class. It creates the singleton component on first request, copies the
 * preferences and analytics manager into MyApp during onCreate, and sends context, resources and
 * configuration changes through the localization library. attachBaseContext runs before onCreate
 * and saves the device's default locale to a private preferences file before attaching a localized
 * context. The getApplicationContext and getResources overrides wrap the base versions again on
 * every call.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.syralor.nearme.app.MyApp;
import com.syralor.nearme.modules.analytics.AnalyticsManager;

import java.util.Locale;

import app.preferences.Preferences;

import com.akexorcist.localization.LocalizationApplicationDelegate;
import com.akexorcist.localization.LocalizationUtility;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * The supplier runs only when the manager first builds the component, and it wraps this
     * application in an ApplicationContextModule.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new SingletonComponent(new ApplicationContextModule(this)));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    // ── Injection tracking ──────────────────────────────────────────────

    public boolean injected = false;

    // ── Lifecycle ────────────────────────────────────────────────────────

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, and the flag keeps it from running again if
        // onCreate is called a second time.
        if (!injected) {
            injected = true;
            SingletonInjector injector = (SingletonInjector) componentManager.generatedComponent();
            // This cast assumes the runtime instance is a MyApp; any other subclass throws
            // ClassCastException here.
            MyApp app = (MyApp) this;
            SingletonComponent component = (SingletonComponent) injector;
            // The field named localeProvider is the one that supplies Preferences. Both providers
            // are double-checked, so these objects are the same ones that later gets return.
            app.preferences = (Preferences) component.localeProvider.get();
            app.analyticsManager = (AnalyticsManager) component.analyticsManagerProvider.get();
        }
        super.onCreate();
    }

    public final Context localizedApplicationContext() {
        // Calls super because getApplicationContext is overridden below to call this method, so
        // calling the override here would recurse.
        Context context = super.getApplicationContext();
        // getClass is called only so that a null localeLock throws NullPointerException.
        localeLock.getClass();
        return LocalizationUtility.applyLocalizationContext(context);
    }

    @Override
    public final Context getApplicationContext() {
        return localizedApplicationContext();
    }

    public final Resources localizedResources() {
        // Calls super for the same reason as above, to avoid recursing into the getResources
        // override.
        Resources resources = super.getResources();
        localeLock.getClass();
        return LocalizationUtility.getResources(this, resources);
    }

    @Override
    public final Resources getResources() {
        return localizedResources();
    }

    /**
     * Stores the device's default locale and attaches a locale-wrapped base context.
     */
    public final void attachLocaleContext(Context base) {
        Context context = base;
        // The default locale is saved with Locale.toString, so a value such as en_US is written
        // under key_default_language in the private pref_language file. apply writes
        // asynchronously.
        Locale locale = Locale.getDefault();
        localeLock.getClass();
        String str = "pref_language";
        context.getSharedPreferences(str, Context.MODE_PRIVATE).edit()
                .putString("key_default_language", locale.toString()).apply();
        // Attaches the wrapped context in place of base, so the application's base context carries
        // the localization.
        super.attachBaseContext(
                LocalizationUtility.applyLocalizationContext(context));
    }

    @Override
    public final void attachBaseContext(Context base) {
        attachLocaleContext(base);
    }

    public final void handleConfigurationChanged(Configuration config) {
        Configuration conf = config;
        // The superclass handler runs first, and only then is the localization applied again to
        // this application.
        super.onConfigurationChanged(conf);
        localeLock.getClass();
        LocalizationUtility.applyLocalizationContext(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        handleConfigurationChanged(config);
    }

    /**
     * The field initializer runs during construction, before the framework can call
     * attachBaseContext, which uses this field.
     */
    public final LocalizationApplicationDelegate localeLock = new LocalizationApplicationDelegate();
}
