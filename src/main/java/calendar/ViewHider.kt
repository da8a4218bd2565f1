/*
 * Function object that calls makeGone on its argument, which must be a View.
 */
package calendar

import android.view.View
import com.syralor.nearme.util.makeGone

object ViewHider: (Any) -> Unit {
    override fun invoke(p1: Any) {
        return (p1 as View).makeGone()
    }
}
