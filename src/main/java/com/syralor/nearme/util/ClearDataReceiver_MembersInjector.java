/*
 * Injects the analyticsManager field of a ClearDataReceiver. The untyped injectMembers casts its
 * argument and forwards it to the typed overload. That overload fetches an AnalyticsManager from
 * the provider and hands it to the static injectAnalyticsManager, which writes the field.
 */
package com.syralor.nearme.util;

import com.syralor.nearme.modules.analytics.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClearDataReceiver_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider analyticsManagerProvider;

  public ClearDataReceiver_MembersInjector(javax.inject.Provider analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider analyticsManagerProvider) {
    return new ClearDataReceiver_MembersInjector(analyticsManagerProvider);
  }

  public void injectMembers(Object instance) {
    // Passing anything other than a ClearDataReceiver throws ClassCastException.
    injectMembers((ClearDataReceiver) instance);
  }

  public void injectMembers(ClearDataReceiver instance) {
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(ClearDataReceiver instance,
      AnalyticsManager analyticsManager) {
    // This is a direct field write, so the field must be visible from this package.
    instance.analyticsManager = analyticsManager;
  }
}
