package com.syralor.nearme.util;

import com.syralor.nearme.modules.analytics.AnalyticsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ClearDataReceiver_MembersInjector implements nc.a {
  private final xc.a analyticsManagerProvider;

  public ClearDataReceiver_MembersInjector(xc.a analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static nc.a create(
      xc.a analyticsManagerProvider) {
    return new ClearDataReceiver_MembersInjector(analyticsManagerProvider);
  }

  // Untyped entry point. Passing anything but a ClearDataReceiver throws ClassCastException.
  public void injectMembers(Object instance) {
    injectMembers((ClearDataReceiver) instance);
  }

  public void injectMembers(ClearDataReceiver instance) {
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  // Assigns the field directly, so analyticsManager must stay visible to this package.
  public static void injectAnalyticsManager(ClearDataReceiver instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
