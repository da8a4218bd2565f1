/*
 * Routes each car-search NetworkResult to main-thread work in the view model's backgroundScope.
 * Failures go to CompletionCoroutine, Loading goes to ShowLoadingCoroutine, and successes go to
 * CarListPollHandler along with the query. emit only launches and returns, so the flow is not held
 * up by the handlers, and handlers that suspend can interleave.
 */
package app.search2

import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NetworkResultCollector(
    @JvmField val viewModel: SearchViewModel,
    @JvmField val query: String
) : FlowCollector<NetworkResult<*>> {

    override suspend fun emit(value: NetworkResult<*>) {
        val currentQuery = query
        val currentViewModel = viewModel

        when (value) {
            is NetworkResult.Failure -> {
                currentViewModel.backgroundScope.launch(Dispatchers.Main) {
                    CompletionCoroutine(value, viewModel, currentQuery, null).invoke(this, null)
                }
            }
            // Loading is matched by equality, while the other two branches are type checks.
            NetworkResult.Loading -> {
                currentViewModel.backgroundScope.launch(Dispatchers.Main) {
                    ShowLoadingCoroutine(viewModel, null).invoke(this, null)
                }
            }
            is NetworkResult.Success<*> -> {
                currentViewModel.backgroundScope.launch(Dispatchers.Main) {
                    CarListPollHandler(value, viewModel, currentQuery).run()
                }
            }
        }
    }

}
