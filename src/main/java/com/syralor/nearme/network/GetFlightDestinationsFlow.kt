/*
 * Runs a flight destination search inside a flow. It emits Loading, builds a URL from the
 * URL-encoded search text and the language and country codes, and calls the repository's API
 * service. It then emits one Success or Failure.
 */
package com.syralor.nearme.network

import com.syralor.nearme.util.Constants
import retrofit2.HttpException
import retrofit2.Response
import com.syralor.nearme.dataprovider.FlightLocModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.net.URLEncoder

suspend fun FlowCollector<NetworkResult<Response<List<FlightLocModel>>>>.getFlightDestinationsFlow(
    search: String, languageCode: String, countryCode: String?,
    repository: Repository
) {
            emit(NetworkResult.Loading)
            try {
                val apiUrl =
                    Constants.backendUrl("https://www.kayak.com/") + "mv/marvel?f=j&s=13&v=v1&where=" + URLEncoder.encode(search, "UTF-8") +"&lc=" + languageCode +
                            "&lc_cc=" + countryCode
                val response = repository.apiService.getFlightDestinations(apiUrl)
                // Success depends on the raw HTTP status being 2xx. Any other status becomes a
                // Failure carrying its code, error body and status message.
                if (response.raw().isSuccessful) {
                    emit(NetworkResult.Success(response))
                } else {
                    emit(NetworkResult.Failure(false,response.raw().code,response.errorBody(),response.raw().message))
                }
            } catch (e: Throwable) {
                // Rethrown so that the collecting coroutine stops instead of receiving a Failure.
                if (e is CancellationException) throw e
                if(e is HttpException)
                    emit(NetworkResult.Failure(false,e.code(),e.response()?.errorBody(),e.response()?.raw()?.message))
                else if(e is IOException)
                    emit(NetworkResult.Failure(true,null,null,""))
                else
                    emit(NetworkResult.Failure(false,null,null,""))
            }
}
