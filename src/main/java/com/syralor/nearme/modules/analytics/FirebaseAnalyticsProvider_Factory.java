package com.syralor.nearme.modules.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import uc.c_2;

import xc.a;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseAnalyticsProvider_Factory implements c_2 {
  private final a firebaseAnalyticsProvider;

  public FirebaseAnalyticsProvider_Factory(
      a firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseAnalyticsProvider get() {
    // A provider yielding a non-FirebaseAnalytics value throws ClassCastException here.
    return newInstance((FirebaseAnalytics) firebaseAnalyticsProvider.get());
  }

  public static FirebaseAnalyticsProvider_Factory create(
      a firebaseAnalyticsProvider) {
    return new FirebaseAnalyticsProvider_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseAnalyticsProvider newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new FirebaseAnalyticsProvider(firebaseAnalytics);
  }
}
