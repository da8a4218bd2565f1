/*
 * Checks DeferredCallback's two modes by calling it directly, with no network. With mode 0, a
 * successful response completes the deferred with its body and an error response fails it with an
 * HttpException. With mode 1, any response, even an error, completes it with the Response itself,
 * and a failure completes it exceptionally with the very throwable passed in.
 */
package net.ixleza

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

/**
 * getCompleted and getCompletionExceptionOrNull are experimental coroutine APIs, hence the opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DeferredCallbackTest {
    /**
     * Every method of this proxy returns null. The Call is only passed along as an argument here,
     * so no real Call is built.
     */
    private val call = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<*>

    @Test
    fun bodyModeUnwrapsOrFails() {
        val ok = CompletableDeferred<Any?>()
        DeferredCallback(ok, 0).onResponse(call, Response.success("body"))
        assertEquals("body", ok.getCompleted())

        val failed = CompletableDeferred<Any?>()
        DeferredCallback(failed, 0).onResponse(call, Response.error<String>(404, "".toResponseBody()))
        assertEquals(404, (failed.getCompletionExceptionOrNull() as HttpException).code())
    }

    @Test
    fun responseModeKeepsTheWholeResponse() {
        val deferred = CompletableDeferred<Any?>()
        val response = Response.error<String>(500, "".toResponseBody())
        DeferredCallback(deferred, 1).onResponse(call, response)
        assertSame(response, deferred.getCompleted())
        val error = IllegalStateException()
        val failing = CompletableDeferred<Any?>()
        DeferredCallback(failing, 1).onFailure(call, error)
        assertSame(error, failing.getCompletionExceptionOrNull())
    }
}
