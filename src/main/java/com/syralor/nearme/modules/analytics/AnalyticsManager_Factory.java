package com.syralor.nearme.modules.analytics;

import kotlinx.coroutines.CoroutineScope;

import uc.c_2;

import xc.a;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsManager_Factory implements c_2 {
  private final a coroutineScopeProvider;

  private final a firebaseAnalyticsProvider;

  public AnalyticsManager_Factory(a coroutineScopeProvider,
      a firebaseAnalyticsProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The raw provider values are cast here. A provider bound to another type fails with
    // ClassCastException.
    return newInstance((CoroutineScope) coroutineScopeProvider.get(),
        (FirebaseAnalyticsProvider) firebaseAnalyticsProvider.get());
  }

  public static AnalyticsManager_Factory create(
      a coroutineScopeProvider,
      a firebaseAnalyticsProvider) {
    return new AnalyticsManager_Factory(coroutineScopeProvider, firebaseAnalyticsProvider);
  }

  // Lets callers construct directly from ready values, without providers.
  public static AnalyticsManager newInstance(CoroutineScope coroutineScope,
      FirebaseAnalyticsProvider firebaseAnalytics) {
    return new AnalyticsManager(coroutineScope, firebaseAnalytics);
  }
}
