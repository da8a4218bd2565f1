/*
 * Fetches details for one car result by asking the view model's repository for a flow of network
 * results and handing each emission to CarDetailsFlowCollector.
 */
package app.map

import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.flow.Flow

class CarDetailsFetchCoroutine(
    private val viewModel: CarDetailViewModel,
    private val searchId: String,
    private val resultId: String,
    private val currency: String,
    private val countryCode: String,
) {
    suspend fun fetch() {
        val repo = viewModel.repository
        // A missing session id is sent as an empty string, and the request is still made.
        val sid = viewModel.sessionId ?: ""
        val flow: Flow<NetworkResult<*>> = repo.getCarDetails(
            searchId,
            sid,
            resultId,
            currency,
            countryCode,
        )
        flow.collect(CarDetailsFlowCollector(viewModel))
    }
}
