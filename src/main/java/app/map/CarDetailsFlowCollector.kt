/*
 * Turns each car-detail network result into view model state. Loading raises isLoading and
 * isFetching. Success clears isFetching and either publishes the model or flags an error. Failure
 * clears isFetching, then does one of three things: refreshes the session on authorization errors,
 * retries transient errors after four seconds up to a limit, or shows the providers already held
 * with the error flag set. A successful model without an error does not change isLoading here.
 */
package app.map

import logging.AppLog
import retrofit2.Response
import com.syralor.nearme.dataprovider.CarDetailModel
import com.syralor.nearme.dataprovider.ProviderModel
import com.syralor.nearme.network.NetworkResult
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CarDetailsFlowCollector(
    val viewModel: CarDetailViewModel,
) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        handleCarDetailsResult(value)
    }

    suspend fun handleCarDetailsResult(state: NetworkResult<*>) {
        when (state) {
            is NetworkResult.Success<*> -> {
                viewModel.isFetching.value = false
                // Success is cast to Response. A non-null body that is not a CarDetailModel
                // throws ClassCastException.
                val response = state.value as Response<*>
                val model: CarDetailModel? = response.body() as CarDetailModel?
                if (model != null) {
                    val errFlag = model.err
                    // err is compared with false, so a null err is handled like true and takes the
                    // error branch.
                    if (errFlag == false) {
                        viewModel.detailLiveData.value = model
                        viewModel.hasError.value = false
                    } else {
                        val errorDetails = model.errorDetails
                        val errorId = if (errorDetails != null) {
                            errorDetails.id
                        } else {
                            null
                        }

                        // Error id 30 triggers a session refresh instead of an error, and leaves
                        // hasError and isLoading unchanged.
                        if (errorId != null && errorId == 30) {
                            viewModel.refreshSession()
                        } else {
                            viewModel.hasError.value = true
                            viewModel.isLoading.value = false
                        }
                    }
                } else {
                    viewModel.hasError.value = true
                    viewModel.isLoading.value = false
                }
            }

            is NetworkResult.Failure -> {
                viewModel.isFetching.value = false

                val failure = state
                val errorMessage = failure.errorMessage ?: ""
                val errorCode = failure.errorCode

                AppLog.log()

                // Either code 401 or "Unauthorized" in the message counts; the match is
                // case-sensitive. The refresh returns before retryCount is read or changed.
                val is401 = errorCode == 401 || errorMessage.indexOf("Unauthorized", ignoreCase = false) >= 0
                if (is401) {
                    viewModel.refreshSession()
                    return
                }

                val isXep = errorCode == 429 || errorCode == 445
                // Codes 429 and 445 count as transient, as does a message containing any of the
                // three phrases, matched case-sensitively. Because a null message became an empty
                // string above, in that case only the codes can match.
                val isTransient = isXep ||
                    errorMessage.indexOf("unknown", ignoreCase = false) >= 0 ||
                    errorMessage.indexOf("unexpected end of stream", ignoreCase = false) >= 0 ||
                    errorMessage.indexOf("timeout", ignoreCase = false) >= 0

                // retryCount lives on the view model and is not reset here. With counts 0, 1 and 2
                // a retry happens and the count rises; once it reaches 3, later transient failures
                // take the error branch.
                if (isTransient && viewModel.retryCount < 3) {
                    viewModel.retryCount = viewModel.retryCount + 1
                    delay(4000L)
                    viewModel.refreshState()
                } else {
                    AppLog.log()
                    // Shows the providers from the previously loaded carModel, or an empty list
                    // when there is none.
                    val fallbackProviders = viewModel.carModel?.providers ?: ArrayList<ProviderModel>()
                    viewModel.providers.value = fallbackProviders
                    viewModel.hasError.value = true
                    viewModel.isLoading.value = false
                }
            }

            NetworkResult.Loading -> {
                viewModel.isLoading.value = true
                viewModel.isFetching.value = true
            }
        }
    }
}
