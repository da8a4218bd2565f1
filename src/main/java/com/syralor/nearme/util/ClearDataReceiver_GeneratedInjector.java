/*
 * Interface the application component is cast to so that a ClearDataReceiver can be injected.
 */
package com.syralor.nearme.util;

public interface ClearDataReceiver_GeneratedInjector {
  void injectClearDataReceiver(ClearDataReceiver clearDataReceiver);
}
