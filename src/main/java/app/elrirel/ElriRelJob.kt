/*
 * Runs, given a coroutine scope, a teardown of the owner's current delegate and then drops the
 * owner's reference to it.
 */
package app.elrirel

import androidx.lifecycle.v_2
import kotlinx.coroutines.CoroutineScope

public class ElriRelJob(

    val owner: RequestDisposer,
) : suspend (CoroutineScope) -> Unit {
    /** Dispose and release the current request for this view. */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.delegate?.let { delegate ->
            delegate.m.cancel()
            val target = delegate.k
            val lifecycle = delegate.l
            if (target is v_2) lifecycle.c(target)
            lifecycle.c(delegate)
        }
        // This runs even when delegate was already null, so a repeated invoke does nothing more.
        owner.delegate = null
    }
}
