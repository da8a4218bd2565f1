/*
 * Fetches the native ads list inside a flow, emitting Loading and then one Success or Failure. The
 * tab position picks which API call and input object are sent. The sid and the country code go to
 * both calls.
 */
package com.syralor.nearme.network

import retrofit2.HttpException
import retrofit2.Response
import com.syralor.nearme.dataprovider.AdInputData
import com.syralor.nearme.dataprovider.AdInputData2
import com.syralor.nearme.dataprovider.AdsResponse
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

suspend fun FlowCollector<NetworkResult<Response<AdsResponse>>>.getNativeAdsListFlow(tabPos:Int,repository: Repository,sid:String?,inputData: AdInputData, countryCode: String?, inputData2: AdInputData2?)
{
    emit(NetworkResult.Loading)
    try{
            // Any nonzero tab uses getAdsList with inputData. Tab 0 uses getAdsList2 with
            // inputData2, which may be null.
            val  response =if(tabPos != 0) {
                    repository.apiService.getAdsList(sid, inputData, countryCode)
                }
                else
                     repository.apiService.getAdsList2(sid, inputData2, countryCode)
                if(response.raw().isSuccessful)
                    emit(NetworkResult.Success(response))
            else
                emit(NetworkResult.Failure(false,response.raw().code,response.errorBody(),response.raw().message))
    }catch (e:Throwable){
        // An HttpException keeps its status code, plus the error body and message when it carries
        // a response.
        if(e is HttpException)
            emit(NetworkResult.Failure(false,e.code(),e.response()?.errorBody(),e.response()?.raw()?.message))
        else if(e is IOException)
            emit(NetworkResult.Failure(true,null,null,""))
        else
            emit(NetworkResult.Failure(false,null,null,""))
    }
}
