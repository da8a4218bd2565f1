/*
 * Checks that CancelHandler cancels its Retrofit call when invoked with no cause and again with an
 * exception. Cancels are counted through a dynamic proxy that implements only Call.
 */
package app.cancel

import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import java.lang.reflect.Proxy

class CancelHandlerTest {
    @Test
    fun cancellationCancelsTheCall() {
        var cancels = 0
        val call = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, method, _ ->
            if (method.name == "cancel") cancels++
            null
        } as Call<*>
        CancelHandler(call, 0)(null)
        CancelHandler(call, 2)(IllegalStateException())
        assertEquals(2, cancels)
    }
}
