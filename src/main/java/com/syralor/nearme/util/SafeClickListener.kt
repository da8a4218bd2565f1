/*
 * Drops clicks that come within defaultInterval milliseconds of the last accepted click. The timer
 * restarts only on an accepted click, so with 500 a tap 300 ms later is ignored.
 */
package com.syralor.nearme.util

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 500,
    private val onSafeCLick: (View) -> Unit,
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(v)
    }
}
