/*
 * Groups two separate helpers. One runs a Callable either directly or under a transaction context
 * taken from the database. The other saves three cloud bridge credential values into private
 * shared preferences.
 */
package app.flight

import android.content.Context
import com.facebook.internal.b0_2
import j2.d0_2
import j2.l0_2
import java.util.HashMap
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import t4.i0_2
import t4.t_2

object TransactionUtils {
    var enabled = false

    suspend fun <T> withTransaction(database: d0_2, callable: Callable<T>): T =
        if (database.a_2?.isOpen() == true && database.g().a0().G()) {
            // Already inside a transaction on an open database: call directly.
            callable.call()
        } else {
            // The callable runs on whatever dispatcher getTransactionContext returns, not on the
            // caller's.
            withContext(database.getTransactionContext()) { callable.call() }
        }

    /**
     * Prefers the e of the l0_2.k element already in the caller's coroutine context. Otherwise it
     * converts c once, stores the result in k under "TransactionDispatcher", and later calls reuse
     * that same dispatcher.
     */
    private suspend fun d0_2.getTransactionContext(): CoroutineContext =
            coroutineContext[l0_2.k]
                    ?.e
                    ?: k.getOrPut("TransactionDispatcher") { c.asCoroutineDispatcher() } as CoroutineDispatcher


    fun saveCloudCredentials(map: HashMap<String, Any?>) {
        // If getSharedPreferences returns null, the method returns and saves nothing.
        val cacheCredentials =
            t_2.a().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)
                ?: return
        val dataSetId = map["dataset_id"]
        val endpoint = map["endpoint"]
        val accessKey = map["access_key"]
        // Nothing is written unless all three keys are present and non-null, so the three stored
        // values are kept together.
        if (dataSetId != null && endpoint != null && accessKey != null) {
            val editor = cacheCredentials.edit()
            // Values are stored through toString(), so a number 42 is saved as "42".
            editor.putString("dataset_id", dataSetId.toString())
            editor.putString("endpoint", endpoint.toString())
            editor.putString("access_key", accessKey.toString())
            // apply() writes to disk asynchronously, while reads in this process see the new
            // values at once.
            editor.apply()
            b0_2.d
            t_2.h(i0_2.APP_EVENTS)
        }
    }
}
