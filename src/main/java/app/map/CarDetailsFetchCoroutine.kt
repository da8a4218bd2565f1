package app.map

import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.flow.Flow

class CarDetailsFetchCoroutine(
    private val viewModel: CarDetailViewModel,
    private val pickupLocationId: String,
    private val dropoffLocationId: String,
    private val pickupDateTime: String,
    private val dropoffDateTime: String,
) {
    /**
     * A null sessionId is sent as an empty string. Every emitted result goes to
     * CarDetailsFlowCollector until the flow completes.
     */
    suspend fun fetch() {
        val repo = viewModel.repository
        val sid = viewModel.sessionId ?: ""
        val flow: Flow<NetworkResult> = repo.getCarDetails(
            sid,
            pickupLocationId,
            dropoffLocationId,
            pickupDateTime,
            dropoffDateTime,
        )
        flow.collect(CarDetailsFlowCollector(viewModel))
    }
}
