/*
 * Processes a car-list response while a search is still being polled. It copies the response's
 * search metadata, cars, sort tabs and agency logos into the shared SearchViewModel, then picks
 * the next step. Pending results post a DelayedRetry on the main handler, capped by searchStep. A
 * completed response either loads the next results page after two seconds or ends the search by
 * clearing the loading flag, posting CompletedData and logging. Error responses refresh the
 * session id or end the search the same way. run sets LiveData values directly, so it must run on
 * the main thread.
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

class CarListPollHandler(
    private val result: NetworkResult<*>,
    private val viewModel: SearchViewModel,
    private val searchId: String
) {
    
    suspend fun run() {
        val success = result as NetworkResult.Success<*>
        val response = (success.value as Response<*>).body() as CarListResponse?
        viewModel.resultCount = (success.value as Response<*>).raw().code
        
        // A missing body stops here with only resultCount updated, and no retry is scheduled.
        if (response == null) return
        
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
                val handler: Handler = viewModel.mainHandler
                
                // Empty pages restart the search and retry only while searchStep is below 5. From
                // step 4 it becomes 5, restarts and posts one more retry; after that, empty pages
                // schedule nothing. The delay comes from getDelay of the step after it has been
                // incremented.
                if (carList.isEmpty()) {
                    if (viewModel.searchStep < 5) {
                        viewModel.searchStep += 1
                        viewModel.startSearch()
                        handler.postDelayed(DelayedRetry(viewModel, searchId, 6), getDelay(viewModel.searchStep))
                    }
                } else {
                    // Pages that already hold cars keep polling without restarting the search, up
                    // to step 10.
                    if (viewModel.searchStep < 10) {
                        viewModel.searchStep += 1
                        handler.postDelayed(DelayedRetry(viewModel, searchId, 7), getDelay(viewModel.searchStep))
                    }
                }
                viewModel.logResultFound(viewModel.resultCount, viewModel.searchStep, "0")
            } else {
                val showCount = response.showcount ?: 0
                val maxCount = response.resultcount ?: 100
                val tabIdx = viewModel.tabIndex
                
                // Example: showcount 40 with no resultcount gives maxCount 100. At tabIndex 0 the
                // else branch moves to tab 1, waits 2000 ms and loads the next page. At tabIndex 2
                // or more the search ends whatever the counts are.
                if (showCount >= maxCount || tabIdx >= 2) {
                    val loadingLiveData = viewModel.loadingLiveData
                    loadingLiveData.value = false
                    EventBus.getDefault().post(CompletedData(true))
                    viewModel.setPageIndex(8)
                    
                    // Logging is wrapped so that an exception there cannot escape run after
                    // completion has already been posted.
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
                } else {
                    viewModel.tabIndex += 1
                    delay(2000)
                    viewModel.loadSearchResultsPage(searchId, viewModel.searchLimit)
                }
            }
        } else {
            // Error id 30 only refreshes the session. Every other error ends the search and calls
            // checkNoResults, and both branches then log no result.
            if (response.errorDetails?.id == 30) {
                viewModel.refreshSid()
            } else {
                viewModel.hasPendingRequest = true
                val loadingLiveData = viewModel.loadingLiveData
                loadingLiveData.value = false
                viewModel.setPageIndex(8)
                EventBus.getDefault().post(CompletedData(true))
                viewModel.checkNoResults()
            }
            viewModel.logNoResultFound(viewModel.resultCount, viewModel.searchStep)
        }
    }
}
