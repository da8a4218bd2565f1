/*
 * Turns each search-initialise network result into view-model calls. Each call is launched on the
 * main dispatcher in viewModel.backgroundScope, so emit returns without waiting for the UI work. A
 * successful body with no error schedules loadSearchResults when it carries a search id, and
 * otherwise stops loading and checks for no results. Error id 30 triggers refreshSid, while any
 * other error or a null body just stops loading.
 */
package app.search2

import com.syralor.nearme.dataprovider.CarSearchInitialiseReponse
import com.syralor.nearme.network.NetworkResult

import retrofit2.Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SearchResultCollector(private val viewModel: SearchViewModel) : FlowCollector<NetworkResult<Response<CarSearchInitialiseReponse>>>
{
    override suspend fun emit(networkResult: NetworkResult<Response<CarSearchInitialiseReponse>>)
    {
        when (networkResult)
        {

            is NetworkResult.Failure -> viewModel.backgroundScope
                .launch(Dispatchers.Main) { viewModel.onSearchFailure(networkResult) }
            // Loading is an object and is matched by equality, not by type.
            NetworkResult.Loading -> viewModel.backgroundScope
                .launch(Dispatchers.Main) { viewModel.startLoading() }

            is NetworkResult.Success ->
            {
                viewModel.backgroundScope.launch(Dispatchers.Main)
                {
                    //when you get Success in render explicitly ok on the initialise response
                    networkResult.value.body()?.let { carSearchInitializeResponse ->
                        if (carSearchInitializeResponse.error == false)
                        {
                            carSearchInitializeResponse.searchid?.let { sid ->
                                viewModel.backgroundScope.launch {
                                    // Launched directly in backgroundScope, not as a child of the
                                    // Main block, so it runs in that scope's own context after a
                                    // 4000 ms wait.
                                    delay(4 * 1000L)
                                    viewModel.loadSearchResults(sid)
                                }
                            }?:run {
                                viewModel.stopLoading()
                                viewModel.checkNoResults()
                            }
                        }
                        else if (carSearchInitializeResponse.errorDetails?.id == 30) {
                            viewModel.refreshSid()
                        }
                        else{
                            viewModel.stopLoading()
                        }
                    }?: viewModel.stopLoading()
                }
            }
            else -> { }
        }
    }
}
