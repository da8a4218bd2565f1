/*
 * Turns the network results of an ads request into updates on the search view model. A failure
 * with code 401, or a message containing "Unauthorized", launches AdsSessionLoader in the view
 * model's scope. A success sorts the body's inline items by rank, posts them to moreLiveData and
 * saves them to preferences. Loading results are ignored.
 */
package app.search2

import androidx.lifecycle.viewModelScope
import app.preferences.DefaultPreferences
import com.syralor.nearme.dataprovider.AdsResponse
import com.syralor.nearme.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Response

class AdsFlowCollector(private val viewModel: SearchViewModel) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        val result = value
        if (result is NetworkResult.Failure) {
            val e = result
            with(viewModel) {
                if ((e.errorCode == 401) || (e.errorMessage ?: "").contains("Unauthorized")) {
                    viewModelScope.launch {
                        AdsSessionLoader(viewModel).load()
                    }
                }
            }
        } else if (result == NetworkResult.Loading) {
        } else if (result is NetworkResult.Success) {
            val e = result
            val response = e.value as Response<*>
            val adsResponse = response.body() as AdsResponse?
            if (adsResponse != null && !adsResponse.inlineItems.isNullOrEmpty()) {
                val adsList =
                    adsResponse.inlineItems!!.sortedWith(compareBy { it.rank })
                with(viewModel) {
                    moreLiveData.value = (adsList)
                    (preferences as DefaultPreferences).setAdsList(adsList.toMutableList<Any>())
                }
            } else {
                // Only a null body or an empty item list reaches here, and a null body leaves
                // moreLiveData unchanged.
                if (adsResponse != null) {
                    if (adsResponse.inlineItems == null || adsResponse.inlineItems.isEmpty()) {
                        viewModel.moreLiveData.value = (emptyList())
                    }
                }
            }
        }
    }
}
