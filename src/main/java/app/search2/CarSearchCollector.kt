/*
 * Takes each NetworkResult from the car search flow and launches a main-thread coroutine in the
 * view model's backgroundScope for it. Failures go to FailureRetryCoroutine2, Loading to
 * RefreshCoroutine and successes to CarListSuccessHandler.
 */
package app.search2

import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CarSearchCollector(
    private val viewModel: SearchViewModel,
    private val searchId: String
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A value that is not a NetworkResult throws ClassCastException. emit returns without
        // waiting for the work it launched.
        val result = value as NetworkResult<*>
        if (result is NetworkResult.Failure) {
            viewModel.backgroundScope.launch(Dispatchers.Main) {
                FailureRetryCoroutine2(result, viewModel, searchId, null).invoke(this, null)
            }
        } else if (result == NetworkResult.Loading) {
            viewModel.backgroundScope.launch(Dispatchers.Main) {
                RefreshCoroutine(viewModel, null).invoke(this, null)
            }
        } else if (result is NetworkResult.Success<*>)    {
            viewModel.backgroundScope.launch(Dispatchers.Main) {
                CarListSuccessHandler(result, viewModel, searchId).run()
            }
        }
    }

}
