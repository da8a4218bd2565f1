/*
 * Holds the parameters of one car search. Running it starts the repository's search-initialise
 * flow and hands each emitted result to a SearchResultCollector bound to the same view model.
 */
package app.search2

class CarSearchCoroutine2(
    private val viewModel: SearchViewModel,
    private val pickupLocationId: String,
    private val pickupDay: Int,
    private val pickupTime: String?,
    private val dropoffLocationId: String,
    private val dropoffDay: Int,
    private val dropoffTime: String?,
    private val driverAge: String,
    private val currency: String?,
    private val providerCode: String?,
    private val country: String?
)
{
    /**
     * This suspends until the flow completes, because collect returns only then, so it must be
     * called from a coroutine.
     */
    suspend fun run()
    {
        viewModel.repository.getCarSearchInitialise(
            pickupLocationId, pickupDay, pickupTime,
            dropoffLocationId, dropoffDay, dropoffTime,
            driverAge, currency, providerCode, country
        )
            .collect(SearchResultCollector(viewModel))
    }
}
