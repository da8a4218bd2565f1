/*
 * Dagger factory that wraps a FirebaseAnalytics instance in a new FirebaseAnalyticsProvider. Each
 * get() call pulls from the injected provider and constructs another wrapper, while create and
 * newInstance offer the same construction statically.
 */
package com.syralor.nearme.modules.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseAnalyticsProvider_Factory implements Factory {
  private final Provider firebaseAnalyticsProvider;

  public FirebaseAnalyticsProvider_Factory(
      Provider firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseAnalyticsProvider get() {
    // The raw provider result is cast here, so a mismatched binding surfaces as ClassCastException
    // at this point.
    return newInstance((FirebaseAnalytics) firebaseAnalyticsProvider.get());
  }

  public static FirebaseAnalyticsProvider_Factory create(
      Provider firebaseAnalyticsProvider) {
    return new FirebaseAnalyticsProvider_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseAnalyticsProvider newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseAnalyticsProvider(firebaseAnalytics);
  }
}
