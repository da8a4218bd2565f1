/*
 * Wraps a remote ApiService and a Room AppDb behind suspend functions. Each network method builds
 * a Flow that runs on Dispatchers.IO. Where the body is written inline, the Flow emits Loading and
 * then one Success or Failure. Failure's first flag is true only for an IOException; otherwise it
 * carries the HTTP code, error body and message when they are known. Three methods hand their Flow
 * body to top-level helpers and pass this repository along. Each database method runs one DAO call
 * inside withTransaction and returns that call's result.
 */
package com.syralor.nearme.network

import androidx.room.withTransaction
import com.syralor.nearme.dataprovider.AdInputData
import com.syralor.nearme.dataprovider.AdInputData2
import com.syralor.nearme.dataprovider.AdsResponse
import com.syralor.nearme.dataprovider.CarDetailModel
import com.syralor.nearme.dataprovider.CarListResponse
import com.syralor.nearme.dataprovider.CarSearchInitialiseReponse
import com.syralor.nearme.dataprovider.CmpAdInputData
import com.syralor.nearme.dataprovider.CmpAdsData
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.dataprovider.FavoriteItem
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.RecentSearchItems
import com.syralor.nearme.dataprovider.SessionResponse
import com.syralor.nearme.db.db.AppDb
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.Objects
import logging.AppLog

/**
 * apiService is public and db is private, so code given this@Repository, such as the flow helpers,
 * can reach the API but not the database.
 */
class Repository(
    val apiService: ApiService,
    private val db: AppDb
) {

    /**
     * Calling this only builds the Flow; the request runs when the Flow is collected, and a second
     * collection sends a second request.
     */
    suspend fun getLocationList(
        service: String,
        languageCode: String,
        search: String,
        countryCode: String
    ): Flow<NetworkResult<Response<List<LocationListModel>>>> =
        flow {
            // Collectors see Loading first, then exactly one terminal result from the branches
            // below.
            emit(NetworkResult.Loading)
            try {
                val res = apiService.getLocationList(service, languageCode, search, countryCode)
                // isSuccessful covers 2xx codes only; for example a 404 reply becomes
                // Failure(false, 404, errorBody, message) instead of throwing.
                if (res.isSuccessful) {
                    emit(NetworkResult.Success(res))
                } else {
                    emit(NetworkResult.Failure(false, res.code(), res.errorBody(), res.message()))
                }
            } catch (e: Throwable) {
                // Catching Throwable means the flow completes with a Failure instead of throwing
                // to the collector, unless the flow itself is cancelled.
                if (e is CancellationException) throw e
                // An HttpException takes the same shape as a non-2xx Response, with the message
                // read from the raw OkHttp response, which may be null.
                if (e is HttpException) {
                    emit(NetworkResult.Failure(false, e.code(), e.response()?.errorBody(), e.response()?.raw()?.message))
                } else if (e is IOException) {
                    // true marks transport failures such as no connection or a timeout; no code or
                    // body exists, so both are null and the message is empty.
                    emit(NetworkResult.Failure(true,null,null, ""))
                } else {
                    // Any other Throwable, such as a RuntimeException from the call, becomes a
                    // plain Failure with no code, so the collector still receives a terminal
                    // value.
                    emit(NetworkResult.Failure(false, null, null, ""))
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Same Loading, Success or Failure pattern as getLocationList, for the session endpoint.
     */
    suspend fun getSessionId(
        label: String,
        countryCode: String
    ): Flow<NetworkResult<Response<SessionResponse>>> =
        flow {
            emit(NetworkResult.Loading)
            try {
                val res = apiService.getSessionId(label, countryCode)
                if (res.isSuccessful) {
                    emit(NetworkResult.Success(res))
                } else {
                    emit(NetworkResult.Failure(false, res.code(), res.errorBody(), res.message()))
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                if (e is HttpException) {
                    emit(NetworkResult.Failure(false, e.code(), e.response()?.errorBody(), e.response()?.raw()?.message))
                } else if (e is IOException) {
                    emit(NetworkResult.Failure(true,null,null, ""))
                } else {
                    emit(NetworkResult.Failure(false, null, null, ""))
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike getSessionId, this reports code 429 with a null body and message both for any non-2xx
     * reply and for a 2xx reply without a usable sid.
     */
    suspend fun getAdsSessionId(
        label: String,
        countryCode: String
    ): Flow<NetworkResult<Response<SessionResponse>>> =
        flow {
            emit(NetworkResult.Loading)
            try {
                val res = apiService.getAdsSessionId(label, countryCode)
                if (res.isSuccessful) {
                    // isNullOrEmpty on the safe call covers three cases: a null body, a null sid
                    // and an empty sid; any of them yields the 429 Failure.
                    if (res.body()?.sid.isNullOrEmpty()) {
                        emit(NetworkResult.Failure(false, 429, null, null))
                    } else {
                        emit(NetworkResult.Success(res))
                    }
                } else {
                    // The real status code is dropped here; for example a 500 reply reaches the
                    // collector as 429.
                    emit(NetworkResult.Failure(false, 429, null, null))
                }

            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                if (e is HttpException) {
                    emit(NetworkResult.Failure(false, e.code(), e.response()?.errorBody(), e.response()?.raw()?.message))
                } else if (e is IOException) {
                    emit(NetworkResult.Failure(true,null,null, ""))
                } else {
                    emit(NetworkResult.Failure(false, null, null, ""))
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * The nullable ids, session and locations are forwarded unchanged, in the same order, so any
     * null handling is left to ApiService.
     */
    suspend fun getCarSearchInitialise(
        dropoff_date_canon: String,
        dropoff_hour: Int,
        originCtid: String?,
        pickup_date_canon: String,
        pickup_hour: Int,
        _sid_: String?,
        countryCode: String,
        destinationCtid: String?,
        originLocation: String?,
        destinationLocation: String?,
    ): Flow<NetworkResult<Response<CarSearchInitialiseReponse>>> =
        flow {
            emit(NetworkResult.Loading)
            try {
                val res = apiService.getCarSearchInitialise(
                    dropoff_date_canon,
                    dropoff_hour,
                    originCtid, pickup_date_canon, pickup_hour, _sid_, countryCode,
                    destinationCtid, originLocation, destinationLocation
                )
                // A 2xx reply is emitted whole, so the caller reads the body and headers from the
                // Response itself.
                if (res.isSuccessful) {
                    emit(NetworkResult.Success(res))
                } else {
                    emit(NetworkResult.Failure(false, res.code(), res.errorBody(), res.message()))
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                if (e is HttpException) {
                    emit(NetworkResult.Failure(false, e.code(), e.response()?.errorBody(), e.response()?.raw()?.message))
                } else if (e is IOException) {
                    emit(NetworkResult.Failure(true,null,null, ""))
                } else {
                    emit(NetworkResult.Failure(false, null, null, ""))
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * The nullable searchid, session and country are passed through unchanged; the three include
     * flags and getsort are forwarded as given.
     */
    suspend fun getCarSearchList(
        searchid: String?,
        _sid_: String?,
        getsort: Boolean,
        providerData: Boolean,
        includeopaques: Boolean,
        includeFilters: Boolean,
        c: Int,
        currency: String,
        countryCode: String?
    ): Flow<NetworkResult<Response<CarListResponse>>> =
        flow {
            emit(NetworkResult.Loading)
            try {
                val res = apiService.getCarSearchList(
                    searchid, _sid_, getsort,
                    providerData, includeopaques, includeFilters, c, currency, countryCode
                )
                // The non-2xx branch on the next line keeps the server's code, error body and
                // message.
                if (res.isSuccessful) {
                    emit(NetworkResult.Success(res))
                } else emit(NetworkResult.Failure(false, res.code(), res.errorBody(), res.message()))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                if (e is HttpException) {
                    emit(
                        NetworkResult.Failure(
                            false, e.code(), e.response()?.errorBody(), e.response()?.raw()
                                ?.message
                        )
                    )
                } else if (e is IOException) {
                    emit(NetworkResult.Failure(true, null, null, ""))
                } else {
                    emit(NetworkResult.Failure(false, null, null, ""))
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Same pattern for a single result; every argument is non-null here, unlike getCarSearchList.
     */
    suspend fun getCarDetails(
        searchid: String,
        _sid_: String,
        resultid: String,
        currency: String,
        countryCode: String
    ): Flow<NetworkResult<Response<CarDetailModel>>> =
        flow {
            emit(NetworkResult.Loading)
            try {
                val res = apiService.getCarDetails(searchid, _sid_, resultid, currency, countryCode)
                // A 2xx reply with a null body is still emitted as Success, so the caller has to
                // check body() itself.
                if (res.isSuccessful) {
                    emit(NetworkResult.Success(res))
                } else emit(NetworkResult.Failure(false, res.code(), res.errorBody(), res.message()))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                if (e is HttpException) {
                    emit(
                        NetworkResult.Failure(
                            false, e.code(), e.response()?.errorBody(), e.response()?.raw()
                                ?.message
                        )
                    )
                } else if (e is IOException) {
                    emit(NetworkResult.Failure(true, null, null, ""))
                } else {
                    emit(NetworkResult.Failure(false, null, null, ""))
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * The builder block only calls getNativeAdsListFlow; whatever it does runs on IO because of
     * the flowOn below.
     */
    suspend fun getNativeAdsList(
        sid: String?,
        inputData: AdInputData,
        inputData2: AdInputData2?,
        tabpos: Int,
        countryCode: String?
    ): Flow<NetworkResult<Response<AdsResponse>>> =
        flow {
            // The helper takes tabpos first and inputData2 last, an order that differs from this
            // method's own parameters.
            getNativeAdsListFlow(tabpos, this@Repository, sid, inputData, countryCode, inputData2)
        }.flowOn(Dispatchers.IO)

    /**
     * url may be null and is passed straight to ApiService along with the request body.
     */
    suspend fun getCompareAdsList(
        url: String?,
        adInputData: CmpAdInputData
    ): Flow<NetworkResult<Response<CmpAdsData>>> =
        flow {
            emit(NetworkResult.Loading)
            try {
                val res = apiService.getCompareAdsList(url, adInputData)
                // A 2xx reply is wrapped as it stands; no check is made on its body here, unlike
                // getAdsSessionId.
                if (res.isSuccessful) {
                    emit(NetworkResult.Success(res))
                } else emit(NetworkResult.Failure(false, res.code(), res.errorBody(), res.message()))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                if (e is HttpException) {
                    emit(NetworkResult.Failure(false, e.code(), e.response()?.errorBody(), e.response()?.raw()
                        ?.message))
                } else if (e is IOException) {
                    emit(NetworkResult.Failure(true, null, null, ""))
                } else {
                    emit(NetworkResult.Failure(false, null, null, ""))
                }
            }

        }.flowOn(Dispatchers.IO)
    /**
     * Delegates to getFlightDestinationsFlow, which takes search before languageCode, so the two
     * cannot be swapped by position.
     */
    suspend fun getFlightDestinations(
        languageCode: String,
        search: String,
        countryCode: String?,
    ): Flow<NetworkResult<Response<List<FlightLocModel>>>> =
        flow {
            // this@Repository names the outer class, because inside flow the bare this refers to
            // the FlowCollector.
            getFlightDestinationsFlow(search, languageCode, countryCode, this@Repository)
        }.flowOn(Dispatchers.IO)


    /**
     * Delegates to getHotelDestinationsFlow, which, unlike the flight helper, takes languageCode
     * before search.
     */
    suspend fun getHotelDestinations(
        languageCode: String,
        search: String,
        countryCode: String?,
    ): Flow<NetworkResult<Response<List<DestinationModel>>>> =
        flow {
            getHotelDestinationsFlow(languageCode, search, countryCode, this@Repository)
        }.flowOn(Dispatchers.IO)


    /**
     * The success body is typed Any, so a Success here carries only the status and whatever the
     * raw Response holds.
     */
    suspend fun getImpression(url: String): Flow<NetworkResult<Response<Any>>> =
        flow<NetworkResult<Response<Any>>> {
            emit(NetworkResult.Loading)
            try {
                val res = apiService.getImpression(url)
                if (res.isSuccessful) {
                    emit(NetworkResult.Success(res))
                } else emit(NetworkResult.Failure(false, res.code(), res.errorBody(), res.message()))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                if (e is HttpException) {
                    emit(NetworkResult.Failure(false, e.code(), e.response()?.errorBody(), e.response()?.raw()
                        ?.message))
                } else if (e is IOException) {
                    emit(NetworkResult.Failure(true, null, null, ""))
                } else {
                    emit(NetworkResult.Failure(false, null, null, ""))
                }
            }
        }.flowOn(Dispatchers.IO)


    /**
     * The expression body returns whatever withTransaction returns, which is the DAO call's
     * result.
     */
    suspend fun deleteAllFavorites() =
        db.withTransaction {
            db.favoriteDao().deleteAll()
        }

    /**
     * Removes the favorite whose id matches; the outcome for an unknown id depends on the DAO.
     */
    suspend fun deleteFavorite(id: String) =
        db.withTransaction {
            db.favoriteDao().deleteItem(id)
        }

    /**
     * Conflict handling for an item already stored is defined by the DAO's insert, not here.
     */
    suspend fun insertFavorite(item: FavoriteItem) =
        db.withTransaction {
            db.favoriteDao().insert(item)
        }

    /**
     * The transaction ends once the Flow object is returned, so any reads made while collecting it
     * happen after that.
     */
    suspend fun getFavoriteList(): Flow<List<FavoriteItem>> =
        db.withTransaction {
            db.favoriteDao().getAllData()
        }


    //LOCATION QUERIES :

    suspend fun deleteAllLocations() =
        db.withTransaction {
            // Clears every stored location row in one transaction.
            db.locationDao().deleteAll()
        }

    suspend fun insertLocation(item: LocationListModel) =
        db.withTransaction {
            // Stores one location for the recent-location list read by getRecentLocation.
            db.locationDao().insertLocation(item)
        }

    suspend fun getRecentLocation(): Flow<List<LocationListModel>> =
        db.withTransaction {
            // As with getFavoriteList, only the creation of the Flow happens inside the
            // transaction.
            db.locationDao().getAllLocation()
        }


    //RECENT SEARCH QUERIES :

    suspend fun deleteAllRecentSearchItems() =
        db.withTransaction {
            // Clears every recent-search row in one transaction.
            db.recentSearchDao().deleteAll()
        }

    /**
     * This has a block body with no return, so unlike the other insert methods it returns Unit and
     * discards the DAO's result.
     */
    suspend fun insertRecentSearchItem(item: RecentSearchItems) {
        Objects.toString(item)
        AppLog.log()
        // The insert is the only database step; the calls above it do not touch db.
        db.withTransaction {
            db.recentSearchDao().insertRecentSearchItem(item)
        }
    }

    /**
     * Returns the DAO's Flow of recent searches; reads made while collecting it run outside this
     * transaction.
     */
    suspend fun getRecentSearchItems(): Flow<List<RecentSearchItems>> =
        db.withTransaction {
            db.recentSearchDao().getAllRecentSearchItems()
        }

}
