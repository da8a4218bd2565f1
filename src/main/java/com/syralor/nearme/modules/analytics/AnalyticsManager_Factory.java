/*
 * Dagger factory that builds AnalyticsManager from a CoroutineScope and a
 * FirebaseAnalyticsProvider. Every get() call asks both providers afresh and constructs a new
 * AnalyticsManager. The static newInstance skips the providers for callers that already hold both
 * values.
 */
package com.syralor.nearme.modules.analytics;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsManager_Factory implements Factory {
  // The providers are raw types, so their results are only cast in get(). A provider returning the
  // wrong type fails there with ClassCastException.
  private final Provider coroutineScopeProvider;

  private final Provider firebaseAnalyticsProvider;

  public AnalyticsManager_Factory(Provider coroutineScopeProvider,
      Provider firebaseAnalyticsProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The scope is fetched before the analytics provider, and both are passed positionally to the
    // constructor.
    return newInstance((CoroutineScope) coroutineScopeProvider.get(),
        (FirebaseAnalyticsProvider) firebaseAnalyticsProvider.get());
  }

  public static AnalyticsManager_Factory create(
      Provider coroutineScopeProvider,
      Provider firebaseAnalyticsProvider) {
    return new AnalyticsManager_Factory(coroutineScopeProvider, firebaseAnalyticsProvider);
  }

  public static AnalyticsManager newInstance(CoroutineScope coroutineScope,
      FirebaseAnalyticsProvider firebaseAnalytics) {
    return new AnalyticsManager(coroutineScope, firebaseAnalytics);
  }
}
