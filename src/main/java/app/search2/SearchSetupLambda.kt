/*
 * Returns one setup value for the search screen, chosen by kind. Kind 0 builds the loader icon's
 * pulsing animator, and kind 1 returns the region from the default preferences. Any other kind
 * sets the status bar to the search toolbar color and returns Unit.
 */
package app.search2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import app.preferences.DefaultPreferences
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.search.SearchActivity

class SearchSetupLambda(
    private val activity: SearchActivity,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // The animator is only built here, and the caller starts it. It fades the icon's alpha
            // from 1 to 0 and back over 2000 ms, repeating until cancelled.
            0 -> ObjectAnimator.ofFloat(
                activity.binding.loaderIcon,
                View.ALPHA,
                *floatArrayOf(1.0f, 0.0f, 1.0f)
            ).apply {
                duration = 2000L
                repeatCount = ValueAnimator.INFINITE
            }

            1 -> (activity.preferences as DefaultPreferences).region

            else -> {
                activity.window.setStatusBarColor(activity.getColor(R.color.bg_search_toolbar))
                Unit
            }
        }
    }
}
