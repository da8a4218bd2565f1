/*
 * Fetches the impression flow for impressionId and collects it with
 * ImpressionResultCollector.instance.
 */
package app.search2

class ImpressionSender(private val viewModel: SearchViewModel, private val impressionId: String) {
    
    suspend fun run() {
        val impressionFlow = viewModel.repository.getImpression(impressionId)
        impressionFlow.collect(ImpressionResultCollector.instance)
    }
}
