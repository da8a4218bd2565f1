/*
 * Processes the first successful car-list response of a search, as the Success branch of
 * CarSearchCollector. It updates resultCount and stops loading, then copies search metadata, cars,
 * sort tabs and agency logos into SearchViewModel. Pending results post a DelayedRetry on the main
 * handler. Completed results either load the next results page or end the search by clearing the
 * loading flag, posting CompletedData and logging. Errors refresh the session id or end the
 * search. LiveData is set directly, so run needs the main thread, where CarSearchCollector
 * launches it.
 */
package app.search2

import android.os.Handler
import com.google.gson.Gson
import com.syralor.nearme.dataprovider.CarListResponse
import com.syralor.nearme.dataprovider.CompletedData
import com.syralor.nearme.network.NetworkResult
import com.syralor.nearme.util.getDelay
import org.greenrobot.eventbus.EventBus
import app.preferences.DefaultPreferences
import kotlinx.coroutines.delay
import retrofit2.Response

class CarListSuccessHandler(
    private val result: NetworkResult<*>,
    private val viewModel: SearchViewModel,
    private val searchId: String
) {
    
    suspend fun run() {
        val success = result as NetworkResult.Success<*>
        val response = (success.value as Response<*>).body() as CarListResponse?
        viewModel.resultCount = (success.value as Response<*>).raw().code
        
        val handler: Handler = viewModel.mainHandler
        val loadingLiveData = viewModel.loadingLiveData
        
        // A missing body is retried with a fixed 2000 ms delay, restarting the search first, while
        // searchStep is below 3. From step 3 on it only stops loading.
        if (response == null) {
            viewModel.stopLoading()
            loadingLiveData.value = false
            if (viewModel.searchStep < 3) {
                viewModel.searchStep += 1
                viewModel.startSearch()
                handler.postDelayed(DelayedRetry(viewModel, searchId, 4), 2000)
            }
            return
        }
        
        viewModel.stopLoading()
        // The loading flag stays true through the pending and paging branches; only the completion
        // and error branches reset it to false.
        loadingLiveData.value = true
        
        if (response.error == false) {
            viewModel.searchKey = response.shareURL
            viewModel.lastSearchKey = response.searchid
            viewModel.filterModel = response.filterData
            viewModel.searchRadius = response.showcount ?: 0
            viewModel.searchLimit = response.resultcount ?: 30
            // The cars come first: the tabs select their indices into this page at once.
            val carsLiveData = viewModel.resultsLiveData
            carsLiveData.value = response.carset
            viewModel.parseKeyTabs(response.sortmap)
            
            val agencyLogo = response.agencyLogos
            (viewModel.preferences as DefaultPreferences).prefs.edit().putString("agencylogo_obj", Gson().toJson(agencyLogo)).apply()
            
            val completed = response.completed ?: false
            viewModel.hasPendingRequest = completed
            
            if (!completed) {
                val carList = carsLiveData.value ?: emptyList()
                // Empty pending pages restart the search and retry while searchStep is below 3.
                // Pages with cars retry without restarting until step 10. Example: step 2 with no
                // cars becomes 3, restarts, and posts a retry delayed by getDelay(3).
                if (carList.isEmpty()) {
                    if (viewModel.searchStep < 3) {
                        viewModel.searchStep += 1
                        viewModel.startSearch()
                        handler.postDelayed(DelayedRetry(viewModel, searchId, 2), getDelay(viewModel.searchStep))
                    }
                } else {
                    if (viewModel.searchStep < 10) {
                        viewModel.searchStep += 1
                        handler.postDelayed(DelayedRetry(viewModel, searchId, 3), getDelay(viewModel.searchStep))
                    }
                }
                viewModel.logResultFound(viewModel.resultCount, viewModel.searchStep, "0")
                // Returning here keeps the completion checks below from running while results are
                // still pending.
                return
            }
            
            val showCount = response.showcount ?: 0
            val maxCount = response.resultcount ?: 100
            
            // Example: showcount 30 and resultcount 80 at tabIndex 0 move to tab 1, wait 2000 ms
            // and load the next page. Once tabIndex reaches 2 with counts still short, this
            // handler neither pages nor posts completion.
            if (showCount < maxCount) {
                if (viewModel.tabIndex < 2) {
                    viewModel.tabIndex += 1
                    delay(2000)
                    viewModel.loadSearchResultsPage(searchId, viewModel.searchLimit)
                }
            } else {
                loadingLiveData.value = false
                viewModel.setPageIndex(8)
                EventBus.getDefault().post(CompletedData(true))
                
                try {
                    val carList = carsLiveData.value
                    if (carList.isNullOrEmpty()) {
                        viewModel.logNoResultFound(viewModel.resultCount, viewModel.searchStep)
                    } else {
                        viewModel.logResultFound(viewModel.resultCount, viewModel.searchStep, "1")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        
        // Error id 30 only refreshes the session. Any other error ends the search and calls
        // checkNoResults, and both branches log no result.
        if (response.errorDetails?.id == 30) {
            viewModel.refreshSid()
        } else {
            viewModel.hasPendingRequest = true
            loadingLiveData.value = false
            viewModel.setPageIndex(8)
            EventBus.getDefault().post(CompletedData(true))
            viewModel.checkNoResults()
        }
        viewModel.logNoResultFound(viewModel.resultCount, viewModel.searchStep)
    }
}
