/*
 * Checks the device's Android API level to gate version-specific calls.
 */
package com.syralor.nearme.util

import android.os.Build

object Helper {
    fun deviceAtLeastS() = Build.VERSION.SDK_INT >= 31
    fun deviceAtLeastTiramisu() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
