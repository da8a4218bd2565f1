/*
 * Asks the view model's repository for the car search list using the given pick-up and drop-off
 * ids and filters. It then collects the returned flow with a NetworkResultCollector keyed on the
 * pick-up id, so each state is handed back to the view model, and suspends until the flow ends.
 */
package app.search2

import com.syralor.nearme.network.Repository
import kotlinx.coroutines.flow.Flow

internal suspend fun carSearchCoroutine(
    viewModel: SearchViewModel,
    pickUpSearchId: String,
    dropOffSearchId: String,
    driverAge25OrOver: Boolean,
    oneway: Boolean,
    airport: Boolean,
    isCorporate: Boolean,
    responseSize: Int,
    order: String,
    currencyCode: String
) {
    val repository: Repository = viewModel.repository
    val flow: Flow<*> = repository
        .getCarSearchList(
            pickUpSearchId,
            dropOffSearchId,
            driverAge25OrOver,
            oneway,
            airport,
            isCorporate,
            responseSize,
            order,
            currencyCode
        )
    // The cast assumes every element of the flow is a NetworkResult.
    @Suppress("UNCHECKED_CAST")
    (flow as Flow<com.syralor.nearme.network.NetworkResult<*>>)
        .collect(NetworkResultCollector(viewModel, pickUpSearchId))
}
