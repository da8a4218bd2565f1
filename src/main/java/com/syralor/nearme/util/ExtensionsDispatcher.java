/*
 * Implements g_2 by forwarding a() to one of two ExtensionsKt functions, chosen by the int fixed
 * at construction and passing all three arguments unchanged.
 */
package com.syralor.nearme.util;

import m3.i_2;

import n3.g_2;
import n3.h_2;

import q3.n_2;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class ExtensionsDispatcher implements g_2 {
  // Selects which ExtensionsKt factory method a() delegates to.
  public final int factoryType;

  public ExtensionsDispatcher(int factoryType) {
    this.factoryType = factoryType;
  }

  @Override
  public final h_2 a(n_2 result, final w3.n_2 options, final i_2 imageLoader) {
    switch (factoryType) {
      // Only 0 selects createFetchSvgDecoder. Any other value, such as 1 or -1, falls through to
      // createSvgDecoder.
      case 0 : {
        return ExtensionsKt.createFetchSvgDecoder(result, options, imageLoader);
      }
      default : {
        return ExtensionsKt.createSvgDecoder(result, options, imageLoader);
      }
    }
  }
}
