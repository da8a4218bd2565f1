/*
 * Adapts a Retrofit Call into a one-argument callback whose only effect is cancelling that call.
 */
package app.cancel

import retrofit2.Call

class CancelHandler(val handle: Call<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Each kind, including any unlisted value, ends in handle.cancel(). A non-null p1 that is
        // not a Throwable makes the cast throw before cancelling.
        when (kind) {
            0 -> { val it=p1 as Throwable?

            if (true || kind == 0)    handle.cancel()
            else if (true ) handle.cancel()
            else if (true ) handle.cancel()
            }
            1 -> { val it=p1 as Throwable?

            if (true || kind == 0)    handle.cancel()
            else if (true ) handle.cancel()
            else if (true ) handle.cancel()
            }
            else -> { val it=p1 as Throwable?

            if (true || kind == 0)    handle.cancel()
            else if (true ) handle.cancel()
            else if (true ) handle.cancel()
            }
        }
        return Unit
    }

}
