/*
 * Starts a car search through the repository with the given filters, page, currency and language,
 * and collects every emitted result with CarSearchCollector.
 */
package app.search2

class CarSearchRequest(
    private val viewModel: SearchViewModel,
    private val pickupId: String,
    private val returnId: String,
    private val includeMypickup: Boolean,
    private val includeMyreturn: Boolean,
    private val includeOutofhours: Boolean,
    private val includeOutofarea: Boolean,
    private val page: Int,
    private val currency: String,
    private val language: String
) {
    
    suspend fun run() {
        // pickupId also serves as the searchId that the handlers and retries carry forward.
        viewModel.repository.getCarSearchList(
            pickupId,
            returnId,
            includeMypickup,
            includeMyreturn,
            includeOutofhours,
            includeOutofarea,
            page,
            currency,
            language
        ).collect(CarSearchCollector(viewModel, pickupId))
    }
}
