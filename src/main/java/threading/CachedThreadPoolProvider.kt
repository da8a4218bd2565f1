/*
 * Returns a new cached thread pool on every call, never a shared instance.
 */
package threading

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object CachedThreadPoolProvider : () -> ExecutorService {

    override fun invoke(): ExecutorService {
        return Executors.newCachedThreadPool()
    }
}
