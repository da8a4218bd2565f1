/*
 * Declares the Retrofit HTTP endpoints as suspend functions. Each one returns Response<T>, so
 * callers get the status code and error body and must check success themselves. The calls cover
 * location search, hotel and flight destinations loaded from caller-supplied URLs, a car search
 * sequence (initialise, results, details), session ids, ad lists and impression pings. Car and ad
 * calls pass a _sid_ query value along with a country code.
 */
package com.syralor.nearme.network

import com.syralor.nearme.dataprovider.AdInputData
import com.syralor.nearme.dataprovider.AdInputData2
import com.syralor.nearme.dataprovider.AdsResponse
import com.syralor.nearme.dataprovider.CarDetailModel
import com.syralor.nearme.dataprovider.CarListResponse
import com.syralor.nearme.dataprovider.CarSearchInitialiseReponse
import com.syralor.nearme.dataprovider.CmpAdInputData
import com.syralor.nearme.dataprovider.CmpAdsData
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.SessionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    @GET("search/location")
    suspend fun getLocationList(
        @Query("service") service: String,
        @Query("languageCode") languageCode: String,
        @Query("search") search: String,
        @Query("countryCode") countryCode: String
    ): Response<List<LocationListModel>>

    @GET
    suspend fun getHotelDestinations(@Url url: String): Response<List<DestinationModel>>

    @GET
    suspend fun getFlightDestinations(@Url url: String): Response<List<FlightLocModel>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so the nullable ids and
     * locations can be omitted. The hour values are sent as decimal strings.
     */
    @GET("car/search/initialise")
    suspend fun getCarSearchInitialise(
        @Query("dropoff_date_canon") dropoff_date_canon: String,
        @Query("dropoff_hour") dropoff_hour: Int,
        @Query("originCtid") originCtid: String?,
        @Query("pickup_date_canon") pickup_date_canon: String,
        @Query("pickup_hour") pickup_hour: Int,
        @Query("_sid_") _sid_: String?,
        @Query("countryCode") countryCode: String,
        @Query("destinationCtid") destinationCtid: String?,
        @Query("originLocation") originLocation: String?,
        @Query("destinationLocation") destinationLocation: String?
    ): Response<CarSearchInitialiseReponse>

    /**
     * Boolean flags go out as "true" or "false". The searchid here has the same name as the one
     * getCarDetails requires.
     */
    @GET("car/search/results")
    suspend fun getCarSearchList(
        @Query("searchid") searchid: String?,
        @Query("_sid_") _sid_: String?,
        @Query("getsort") getsort: Boolean,
        @Query("providerData") providerData: Boolean,
        @Query("includeopaques") includeopaques: Boolean,
        @Query("includeFilters") includeFilters: Boolean,
        @Query("c") c: Int,
        @Query("currency") currency: String,
        @Query("countryCode") countryCode: String?
    ): Response<CarListResponse>

    @GET("car/search/details")
    suspend fun getCarDetails(
        @Query("searchid") searchid: String,
        @Query("_sid_") _sid_: String,
        @Query("resultid") resultid: String,
        @Query("currency") currency: String,
        @Query("countryCode") countryCode: String
    ): Response<CarDetailModel>

    @GET("ads/session")
    suspend fun getAdsSessionId(
        @Query("label") label: String,
        @Query("countryCode") countryCode: String
    ): Response<SessionResponse>

    /**
     * Only the HTTP outcome is typed here; the body is left as Any.
     */
    @GET
    suspend fun getImpression(
        @Url url: String
    ): Response<Any>

    @GET("session")
    suspend fun getSessionId(
        @Query("label") label: String,
        @Query("countryCode") countryCode: String
    ): Response<SessionResponse>

    /**
     * Both ad-list calls post to the same path. They differ only in the body type that gets
     * serialized.
     */
    @POST("ads/car/list")
    suspend fun getAdsList(
        @Query("_sid_") _sid_: String?,
        @Body data:AdInputData,
        @Query("countryCode") countryCode: String?
    ): Response<AdsResponse>

    @POST("ads/car/list")
    suspend fun getAdsList2(
        @Query("_sid_") _sid_: String?,
        @Body data:AdInputData2?,
        @Query("countryCode") countryCode: String?
    ): Response<AdsResponse>

    /**
     * Posts to a caller-supplied URL instead of a fixed path.
     */
    @POST
    suspend fun getCompareAdsList(
        @Url url: String?,
        @Body adInputData: CmpAdInputData
    ): Response<CmpAdsData>
}
