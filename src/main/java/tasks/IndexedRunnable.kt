package tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

/**
 * A task posted to a dispatcher. Kind 8 resumes the continuation through its interceptor with the
 * exception, so the exception is thrown on the continuation's own dispatcher.
 */
class IndexedRunnable(
    private val continuation: Continuation<Unit>,
    private val exception: Exception,
    private val kind: Int,
) : Runnable {
    override fun run() {
        continuation.intercepted().resumeWithException(exception)
    }
}
