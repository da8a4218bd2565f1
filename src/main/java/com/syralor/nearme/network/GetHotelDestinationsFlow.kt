/*
 * Runs a hotel destination search with the same Loading-then-result pattern as the flight search.
 * It takes the language code before the search text. The country code is added to the query only
 * when it is non-null, and exceptions map to Failure the same way.
 */
package com.syralor.nearme.network

import com.syralor.nearme.util.Constants
import retrofit2.HttpException
import retrofit2.Response
import com.syralor.nearme.dataprovider.DestinationModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CancellationException
import java.io.IOException
import java.net.URLEncoder

suspend fun FlowCollector<NetworkResult<Response<List<DestinationModel>>>>.getHotelDestinationsFlow(
    languageCode: String,
    search: String,
    countryCode: String?,
    repository: Repository
){
        emit(NetworkResult.Loading)
        try{
            val kayakBaseUrl = Constants.backendUrl("https://location-service.example/");
            val pathUrl = "api/search/location?";
            val apiUrl = kayakBaseUrl + pathUrl+"service="+50+"&languageCode="+languageCode+"&search="+URLEncoder.encode(search, "UTF-8")+(if (countryCode != null) "&countryCode="+countryCode else "")
            val response = repository.apiService.getHotelDestinations(apiUrl)
            if (response.raw().isSuccessful) {
                emit(NetworkResult.Success(response))
            } else {
                emit(NetworkResult.Failure(false,response.raw().code,response.errorBody(),response.raw().message))
            }
        }catch (e:Throwable){
            // Rethrown so that coroutine cancellation is not reported as a failed search.
            if (e is CancellationException) throw e
            if(e is HttpException)
                emit(NetworkResult.Failure(false,e.code(),e.response()?.errorBody(),e.response()?.raw()?.message))
            else if(e is IOException)
                // Only I/O errors set the first Failure argument to true. Every other non-HTTP
                // error gives false, with no code or body and an empty message.
                emit(NetworkResult.Failure(true,null,null,""))
            else
                emit(NetworkResult.Failure(false,null,null,""))
        }
}
