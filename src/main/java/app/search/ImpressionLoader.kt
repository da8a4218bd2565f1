/*
 * Collects the impression result for adId into the shared NetworkResultCollector.INSTANCE.
 */
package app.search

class ImpressionLoader(
    private val viewModel: SearchViewModel,
    private val adId: String
) {

    suspend fun load(){
        viewModel.repository.getImpression(adId).collect(NetworkResultCollector.INSTANCE)
    }
}
