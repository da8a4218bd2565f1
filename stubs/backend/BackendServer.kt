/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the calls of ApiService, UserSessionApiService and UDApiService and the two geo-IP
 * look-ups of the first-run region code, computing each answer from the request over the data in
 * stubs/backend/data.json. Run alone: java -cp target/classes:<class path> backend.BackendServerKt [port]
 *
 * Paths, relative to baseUrl (the @Url calls keep their own path with the host pointed here):
 *   GET  session, ads/session ?label&countryCode                         -> {sid}
 *   GET  search/location ?service&languageCode&search&countryCode       -> [LocationListModel]
 *   GET  api/search/location ?service&languageCode&search&countryCode   -> [DestinationModel] (hotels)
 *   GET  mv/marvel ?where&lc&lc_cc                                       -> [FlightLocModel]
 *   GET  car/search/initialise ?_sid_&pickup_date_canon&pickup_hour&dropoff_date_canon&dropoff_hour
 *        &originCtid|originLocation[&destinationCtid|destinationLocation]&countryCode
 *   GET  car/search/results ?_sid_&searchid&c&currency&getsort&providerData&includeopaques&includeFilters
 *   GET  car/search/details ?_sid_&searchid&resultid&currency
 *   POST ads/car/list ?_sid_&countryCode, body AdInputData or AdInputData2  -> {inlineItems}
 *   POST api/ads/compareTo/car/list ?_sid_&countryCode, body CmpAdInputData -> CmpAdsData
 *   GET  ads/impression ?id (the impressionUrl of an ad, after the region's domain)
 *   POST users/add/, users/session/, user; GET / (public IP), json/{ip} (country of an IP)
 *
 * Shapes chosen for the models the first commit lacks (JSON field: type):
 *   FilterModel2 {carClass, policies, agency, features, sites, pickUpAirportLocation,
 *     pickUpNonAirportLocation: [OptionModel]; prices, passengers, bags: CountClassModel}
 *   OptionModel {valueDisplay: String, selected: Boolean}
 *   CountClassModel {values: [Int], formattedValues: [String], selectedVal: Int?, selectedValMax: Int?,
 *     minSelected: Int, formattedAveragePrice: String}
 *   FilterModel (CarModel.filter) {passengers, bags: Int (indexes into the values above); carClass,
 *     policies, agency, options, sites, pickUpAirportLocation, pickUpNonAirportLocation: [Int]
 *     (indexes into FilterModel2's lists of the same name; options into features)}
 *   LocationModel (AgencyModel's) {name, address, airportName, airportCode, locType ("airport" or
 *     "non_airport"), lat, lon: Double}
 *   ProviderDisplayModel {type ("tablist", "provider" or "navigation"), tabs: [TabModel], text,
 *     providerIndex, providerDisplaysIndex: Int, bookButtonType ("book" or "view"), useLogo: Boolean}
 *   CmpAdsData {compareToItems: [CompareToItemsItem]}
 *   CompareToItemsItem {site, clickUrl, currencyAndPrice {algoResult: Int, price: Double, currency},
 *     dynamicPrices {pricePerDay, oldPricePerDay: String}}
 *   AdsData also gets clickUrl, currencyAndPrice {algoResult: Int} and dynamicPrice {priceAmount: String}.
 *
 * Errors: {error: true, err: true, message, errorDetails: ErrorModel {id, code, message}}, with
 * status 400 (id 10 missing parameter, 11 bad value, 12 unknown location), 404 (id 13 unknown id
 * or path), 429 (too many calls in a second), 401 (id 30, no _sid_; on the ads calls also an
 * unknown or expired one) and 200 (id 30, unknown or expired _sid_ on the car search calls).
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.asin
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class Place(val id: String, val name: String, val type: String, val code: String?, val city: String?,
            val region: String, val cc: String, val lat: Double, val lng: Double, val tz: String)
class Hotel(val id: String, val name: String, val city: String, val lat: Double, val lng: Double)
class Agency(val code: String, val name: String, val countries: List<String>, val factor: Double,
             val policy: String, val fleet: List<Int>)
class Site(val code: String, val name: String, val factor: Double, val payNow: Boolean,
           val agencies: List<String>, val ads: Boolean, val compareTo: Boolean, val opaque: Boolean)
class Car(val brand: String, val carclass: String, val passengers: Int, val bags: Int, val doors: Int,
          val automatic: Boolean, val ac: Boolean, val fuel: String, val sipp: String, val daily: Double)
class Money(val rate: Double, val symbol: String)
class Country(val name: String, val currency: String, val ipPrefixes: List<String>)
class Data(val sessionMinutes: Long, val searchMillis: Long, val requestsPerSecond: Int,
           val officeRadiusKm: Double, val airportFee: Double, val oneWayFeePerKm: Double,
           val currencies: Map<String, Money>, val countries: Map<String, Country>, val places: List<Place>,
           val hotels: List<Hotel>, val agencies: List<Agency>, val sites: List<Site>, val cars: List<Car>)

/** A site's price, in USD, for one car of one agency at one office. */
class Offer(val site: Site, val total: Double)
class Result(val id: String, val car: Car, val agency: Agency, val pick: Place, val drop: Place,
             val km: Double, val base: Double, val offers: List<Offer>)
class Search(val id: String, val created: Long, val pick: Place, val from: LocalDate, val to: LocalDate,
             val days: Int, val results: List<Result>)

class ApiError(val status: Int, val id: Int, val code: String, override val message: String) : Exception(message)

class BackendServer private constructor(private val data: Data) {
    private lateinit var server: HttpServer
    private lateinit var executor: ExecutorService
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val sessions = ConcurrentHashMap<String, Long>()
    private val searches = ConcurrentHashMap<String, Search>()
    val impressions = ConcurrentHashMap<String, AtomicInteger>()
    private val users = ConcurrentHashMap<String, Int>()
    private val userData = ConcurrentHashMap<String, Map<String, Any?>>()
    private val hits = ConcurrentHashMap<String, Pair<Long, Int>>()
    private val counter = AtomicInteger()
    /** The started user sessions by user_session_id, each with the body's fields. */
    val userSessions = ConcurrentHashMap<Int, Map<String, String?>>()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server.stop(0)
        executor.shutdown()
    }

    companion object {
        /** Serves [data] on [port] of 127.0.0.1, a free port when it is 0. */
        fun start(port: Int = 0, data: File = File("stubs/backend/data.json")): BackendServer {
            val backend = BackendServer(data.reader().use { Gson().fromJson(it, Data::class.java) })
            backend.executor = Executors.newFixedThreadPool(4)
            backend.server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                createContext("/") { backend.handle(it) }
                executor = backend.executor
                start()
            }
            return backend
        }
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        val body: Any = try {
            val path = ex.requestURI.path.trim('/')
            val q = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                val kv = it.split('=', limit = 2)
                decode(kv[0]) to decode(kv.getOrElse(1) { "" })
            }
            limit(path)
            val post = ex.requestMethod == "POST"
            val json = if (post) (gson.fromJson(ex.requestBody.reader(), JsonObject::class.java) ?: JsonObject()) else JsonObject()
            when {
                !post && (path == "session" || path == "ads/session") -> session(q)
                !post && path == "search/location" -> locations(q)
                !post && path == "api/search/location" -> hotelDestinations(q)
                !post && path == "mv/marvel" -> flightDestinations(q)
                !post && path == "car/search/initialise" -> initialise(q)
                !post && path == "car/search/results" -> results(q)
                !post && path == "car/search/details" -> details(q)
                post && path == "ads/car/list" -> ads(q, json)
                post && path == "api/ads/compareTo/car/list" -> compareAds(q, json)
                !post && path == "ads/impression" -> impression(q)
                post && path == "users/add" -> addUser(json)
                post && path == "users/session" -> startSession(json)
                post && path == "user" -> user(ex, json)
                !post && path == "" -> mapOf("ip" to ex.remoteAddress.address.hostAddress)
                !post && path.startsWith("json/") -> geoIp(path.removePrefix("json/"))
                else -> throw ApiError(404, 13, "NOT_FOUND", "No endpoint ${ex.requestMethod} /$path")
            }
        } catch (e: Exception) {
            val error = e as? ApiError ?: ApiError(400, 11, "BAD_VALUE", "Unreadable request: ${e.message}")
            status = error.status
            mapOf("error" to true, "err" to true, "message" to error.message,
                "errorDetails" to mapOf("id" to error.id, "code" to error.code, "message" to error.message))
        }
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    /** Counts the calls of each path in the current second; past requestsPerSecond they get 429. */
    private fun limit(path: String) {
        val second = System.currentTimeMillis() / 1000
        val n = hits.compute(path) { _, v -> if (v?.first == second) second to v.second + 1 else second to 1 }!!.second
        if (n > data.requestsPerSecond) throw ApiError(429, 429, "RATE_LIMITED", "Too many requests to /$path")
    }

    private fun need(q: Map<String, String>, name: String): String =
        q[name]?.takeIf { it.isNotBlank() } ?: throw ApiError(400, 10, "MISSING_PARAMETER", "$name is required")

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    private fun bad(message: String): Nothing = throw ApiError(400, 11, "BAD_VALUE", message)

    private fun int(q: Map<String, String>, name: String) = need(q, name).toIntOrNull() ?: bad("$name must be a number")

    private fun date(value: String?, name: String): LocalDate {
        value ?: throw ApiError(400, 10, "MISSING_PARAMETER", "$name is required")
        return try {
            LocalDate.parse(value.take(10))
        } catch (e: Exception) {
            bad("$name must be a date (yyyy-MM-dd)")
        }
    }

    /** Rental days: each started 24 hours from pick-up to drop-off counts as one day. */
    private fun days(from: LocalDate, fromHour: Int, to: LocalDate, toHour: Int): Int {
        if (fromHour !in 0..23 || toHour !in 0..23) bad("hours go from 0 to 23")
        val hours = (to.toEpochDay() - from.toEpochDay()) * 24 + toHour - fromHour
        if (hours <= 0) bad("drop-off must come after pick-up")
        return ceil(hours / 24.0).toInt()
    }

    /** Checks the _sid_ that session or ads/session minted; [status] is the one for an unknown or expired sid. */
    private fun checkSid(given: String?, status: Int) {
        val sid = given?.removePrefix("Bearer ") // the results screen sends its ads sid as a bearer token
        if (sid.isNullOrBlank()) throw ApiError(401, 30, "SESSION_REQUIRED", "_sid_ is required")
        if ((sessions[sid] ?: 0) < System.currentTimeMillis()) throw ApiError(status, 30, "SESSION_EXPIRED", "_sid_ is unknown or expired")
    }

    private fun session(q: Map<String, String>): Map<String, Any?> {
        if (q["label"] == null) throw ApiError(400, 10, "MISSING_PARAMETER", "label is required")
        val sid = UUID.randomUUID().toString().replace("-", "")
        sessions[sid] = System.currentTimeMillis() + data.sessionMinutes * 60_000
        return mapOf("sid" to sid)
    }

    // Places

    private fun place(id: String?, code: String?): Place? =
        data.places.firstOrNull { it.id == id } ?: data.places.firstOrNull { code != null && it.code.equals(code, true) }

    private fun cityOf(p: Place) = data.places.firstOrNull { it.id == p.city } ?: p

    private fun countryName(cc: String) = data.countries[cc.lowercase()]?.name ?: cc.uppercase()

    private fun km(aLat: Double, aLng: Double, bLat: Double, bLng: Double): Double {
        val r = Math.PI / 180
        val h = sin((bLat - aLat) * r / 2).let { it * it } + cos(aLat * r) * cos(bLat * r) * sin((bLng - aLng) * r / 2).let { it * it }
        return 2 * 6371 * asin(sqrt(h))
    }

    /** Places whose name, code or city starts with [search], those of [countryCode] first, cities before airports. */
    private fun matching(search: String, countryCode: String?): List<Place> =
        if (search.isBlank()) emptyList() else data.places.filter {
            it.name.startsWith(search, true) || it.code?.startsWith(search, true) == true || cityOf(it).name.startsWith(search, true)
        }.sortedWith(compareBy({ !it.cc.equals(countryCode, true) }, { it.type != "city" }, { cityOf(it).name }, { it.name })).take(10)

    private fun display(p: Place) = if (p.type == "city") "${p.name}, ${countryName(p.cc)}"
        else "${p.name} (${p.code}), ${cityOf(p).name}, ${countryName(p.cc)}"

    private fun displayType(p: Place) =
        if (p.type == "city") mapOf("type" to "city", "displayName" to "City") else mapOf("type" to "airport", "displayName" to "Airport")

    private fun locations(q: Map<String, String>) = matching(q["search"] ?: need(q, "search"), q["countryCode"]).map {
        val city = cityOf(it)
        mapOf("id" to it.id, "displayname" to display(it), "loctype" to it.type, "ctid" to it.id,
            "country" to countryName(it.cc), "cityname" to "${city.name}, ${countryName(it.cc)}", "cityonly" to city.name,
            "ap" to it.code, "apicode" to it.code, "cityWithoutCountry" to "${city.name}, ${it.region}",
            "displayType" to displayType(it), "kayakId" to it.id, "kayakType" to it.type, "name" to it.name)
    }

    private fun utc(tz: String) = ZonedDateTime.now(ZoneId.of(tz)).offset.id.replace("Z", "+00:00")

    private fun flightDestinations(q: Map<String, String>) = matching(q["where"] ?: need(q, "where"), q["lc_cc"]).map {
        val city = cityOf(it)
        val airport = it.type == "ap"
        mapOf("id" to (it.code ?: it.id), "displayname" to display(it), "loctype" to it.type, "ctid" to city.id,
            "lat" to it.lat.toString(), "lng" to it.lng.toString(), "cc" to it.cc.uppercase(), "country" to countryName(it.cc),
            "rc" to it.region, "region" to it.region, "cityname" to "${city.name}, ${countryName(it.cc)}", "cityonly" to city.name,
            "timezone" to it.tz, "utc" to utc(it.tz), "airportname" to (if (airport) it.name else "All airports"),
            "ap" to it.code, "apicode" to it.code, "displayType" to displayType(it),
            "entityKey" to (if (airport) "airport:${it.code}" else "place:${it.id}"), "isMetroOnly" to !airport,
            "kayakId" to it.id, "kayakType" to it.type, "name" to it.name,
            "locationname" to (if (airport) "${it.name}, ${city.name}, ${countryName(it.cc)}" else display(it)), // the app adds the code
            "shortdisplayname" to "${it.name}, ${countryName(it.cc)}", "searchFormPrimary" to it.name,
            "searchFormSecondary" to "${city.name}, ${countryName(it.cc)}", "smartyDisplay" to display(it))
    }

    private fun hotelDestinations(q: Map<String, String>): List<Map<String, Any?>> {
        val search = q["search"] ?: need(q, "search")
        val places = matching(search, q["countryCode"]).map {
            val city = cityOf(it)
            mapOf("id" to it.id, "loctype" to it.type, "locationname" to display(it), "name" to it.name,
                "displayname" to display(it), "shortdisplayname" to it.name, "cityname" to city.name, "cityonly" to city.name,
                "country" to countryName(it.cc), "cc" to it.cc.uppercase(), "region" to it.region, "timezone" to it.tz,
                "utc" to utc(it.tz), "lat" to it.lat, "lng" to it.lng, "ctid" to city.id.toIntOrNull(),
                "entityKey" to (if (it.type == "ap") "airport:${it.code}" else "place:${it.id}"), "displayType" to displayType(it),
                "kayakId" to it.id, "kayakType" to it.type, "searchFormPrimary" to it.name,
                "searchFormSecondary" to "${it.region}, ${countryName(it.cc)}")
        }
        val hotels = if (search.isBlank()) emptyList() else data.hotels.filter { it.name.startsWith(search, true) }.map {
            val city = data.places.first { p -> p.id == it.city }
            mapOf("id" to it.id, "hid" to it.id, "hotelname" to it.name, "name" to it.name, "loctype" to "hotel",
                "displayname" to "${it.name}, ${city.name}", "shortdisplayname" to it.name, "cityname" to city.name,
                "country" to countryName(city.cc), "cc" to city.cc.uppercase(), "lat" to it.lat, "lng" to it.lng,
                "ctid" to city.id.toIntOrNull(), "entityKey" to "hotel:${it.id}", "kayakType" to "hotel",
                "displayType" to mapOf("type" to "hotel", "displayName" to "Hotel"),
                "searchFormPrimary" to it.name, "searchFormSecondary" to "${city.name}, ${countryName(city.cc)}")
        }
        return places + hotels
    }

    // Car search

    private fun rate(currency: String) = data.currencies[currency.uppercase()] ?: bad("unknown currency $currency")

    private fun money(usd: Double, currency: String) = rate(currency).let { "${it.symbol}${(usd * it.rate).roundToInt()}" }

    private fun amount(usd: Double, currency: String) = (usd * rate(currency).rate * 100).roundToInt() / 100.0

    /**
     * Every car of every agency of the pick-up's country, at each airport and city office within
     * officeRadiusKm, priced for [days] by each site that sells the agency, cheapest first.
     */
    private fun offers(searchId: String, pick: Place, drop: Place?, days: Int): List<Result> {
        val offices = data.places.filter { it.cc == pick.cc && km(pick.lat, pick.lng, it.lat, it.lng) <= data.officeRadiusKm }
        val results = ArrayList<Result>()
        for (office in offices) for (agency in data.agencies.filter { pick.cc in it.countries }) for (car in agency.fleet.map { data.cars[it] }) {
            val to = drop ?: office
            val oneWay = km(office.lat, office.lng, to.lat, to.lng) * data.oneWayFeePerKm
            val base = car.daily * agency.factor * days * (if (office.type == "ap") 1 + data.airportFee else 1.0) + oneWay
            val offers = data.sites.filter { !it.compareTo && agency.code in it.agencies }.map { Offer(it, base * it.factor) }.sortedBy { it.total }
            if (offers.isNotEmpty()) results += Result("$searchId-${results.size}", car, agency, office, to,
                km(pick.lat, pick.lng, office.lat, office.lng), base, offers)
        }
        return results
    }

    private fun initialise(q: Map<String, String>): Map<String, Any?> {
        checkSid(q["_sid_"], 200)
        val from = date(q["pickup_date_canon"], "pickup_date_canon")
        val to = date(q["dropoff_date_canon"], "dropoff_date_canon")
        val days = days(from, int(q, "pickup_hour"), to, int(q, "dropoff_hour"))
        if (q["originCtid"].isNullOrBlank() && q["originLocation"].isNullOrBlank()) need(q, "originCtid")
        val pick = place(q["originCtid"], q["originLocation"]) ?: throw ApiError(400, 12, "UNKNOWN_LOCATION", "Unknown pick-up location")
        val drop = if (q["destinationCtid"].isNullOrBlank() && q["destinationLocation"].isNullOrBlank()) null
            else place(q["destinationCtid"], q["destinationLocation"]) ?: throw ApiError(400, 12, "UNKNOWN_LOCATION", "Unknown drop-off location")
        val id = "cs${counter.incrementAndGet()}"
        searches[id] = Search(id, System.currentTimeMillis(), pick, from, to, days, offers(id, pick, drop, days))
        return mapOf("searchid" to id, "error" to false, "shareUrl" to shareUrl(pick, from, to))
    }

    private fun shareUrl(pick: Place, from: LocalDate, to: LocalDate) = "cars/${pick.code ?: pick.id}/$from/$to"

    private fun search(q: Map<String, String>): Search {
        checkSid(q["_sid_"], 200)
        return searches[need(q, "searchid")] ?: throw ApiError(404, 13, "UNKNOWN_ID", "Unknown searchid")
    }

    private fun features(car: Car) =
        listOfNotNull(if (car.automatic) "Automatic" else "Manual", if (car.ac) "AC" else null, "${car.doors} doors")

    private fun location(p: Place) = mapOf("name" to p.name, "address" to "${p.name}, ${p.region}, ${countryName(p.cc)}",
        "airportName" to (if (p.type == "ap") p.name else null), "airportCode" to (if (p.type == "ap") p.code else null),
        "locType" to (if (p.type == "ap") "airport" else "non_airport"), "lat" to p.lat, "lon" to p.lng)

    private fun agency(r: Result) = mapOf("name" to r.agency.name, "providerCode" to r.agency.code,
        "pickupLocation" to location(r.pick), "dropoffLocation" to location(r.drop))

    private fun car(c: Car) = mapOf("brand" to c.brand, "carclass" to c.carclass, "isExternalCarImage" to false,
        "features" to features(c), "featurelabels" to features(c), "category" to c.carclass.lowercase(), "fuel" to c.fuel,
        "passengers" to c.passengers.toString(), "bags" to c.bags.toString(), "showSpecialClassMessage" to false, "sipp" to c.sipp)

    private fun provider(o: Offer, days: Int, currency: String, link: String) = mapOf("url" to "$link&site=${o.site.code}",
        "name" to o.site.name, "providerCode" to o.site.code, "checkoutProvider" to o.site.payNow,
        "displayTotalPrice" to money(o.total, currency), "displayBasePrice" to money(o.total / days, currency),
        "totalPrice" to amount(o.total, currency).toString(), "basePrice" to amount(o.total / days, currency).toString(),
        "displayFullPrice" to money(o.total, currency), "currencyCode" to currency.uppercase(), "iscompareto" to false,
        "bookingId" to "${link.substringAfter("resultid=")}-${o.site.code}", "isPrivate" to o.site.opaque,
        "rateType" to "daily", "isPayNow" to o.site.payNow, "openInFullBrowser" to false, "providerBranded" to false,
        "isMobileRate" to false, "isContactless" to false)

    private fun link(s: Search, r: Result) = "${shareUrl(s.pick, s.from, s.to)}?resultid=${r.id}"

    private fun options(values: List<String>) = values.map { mapOf("valueDisplay" to it, "selected" to false) }

    private fun counts(values: List<Int>, label: (Int) -> String, average: String? = null) = mapOf("values" to values,
        "formattedValues" to values.map(label), "minSelected" to values.first(), "formattedAveragePrice" to average)

    private fun results(q: Map<String, String>): Map<String, Any?> {
        val s = search(q)
        val c = int(q, "c")
        val currency = need(q, "currency").also { rate(it) }
        val opaques = q["includeopaques"] == "true"
        val all = s.results.map { r -> r to r.offers.filter { opaques || !it.site.opaque } }.filter { it.second.isNotEmpty() }
        val ranked = all.sortedBy { (r, o) -> o[0].total * (1 + r.km / 100) }
        val page = ranked.take(c)
        val classes = all.map { it.first.car.carclass }.distinct()
        val policies = all.map { it.first.agency.policy }.distinct()
        val agencies = all.map { it.first.agency.name }.distinct()
        val features = all.flatMap { features(it.first.car) }.distinct()
        val sites = all.flatMap { it.second.map { o -> o.site.name } }.distinct()
        val airports = all.map { it.first.pick }.filter { it.type == "ap" }.distinct()
        val offices = all.map { it.first.pick }.filter { it.type != "ap" }.distinct()
        val passengers = all.map { it.first.car.passengers }.distinct().sorted()
        val bags = all.map { it.first.car.bags }.distinct().sorted()
        val carset = page.map { (r, o) ->
            mapOf("id" to r.id, "urlSafeID" to r.id, "agency" to agency(r), "car" to car(r.car),
                "primaryBookingProvider" to o[0].site.code,
                "providers" to (if (q["providerData"] == "true") o.map { provider(it, s.days, currency, link(s, r)) } else null),
                "filter" to mapOf("passengers" to passengers.indexOf(r.car.passengers), "bags" to bags.indexOf(r.car.bags),
                    "carClass" to listOf(classes.indexOf(r.car.carclass)), "policies" to listOf(policies.indexOf(r.agency.policy)),
                    "agency" to listOf(agencies.indexOf(r.agency.name)), "options" to features(r.car).map { features.indexOf(it) },
                    "sites" to o.map { sites.indexOf(it.site.name) },
                    (if (r.pick.type == "ap") "pickUpAirportLocation" else "pickUpNonAirportLocation") to
                        listOf((if (r.pick.type == "ap") airports else offices).indexOf(r.pick))),
                "displayTotalPrice" to money(o[0].total, currency), "displayBasePrice" to money(o[0].total / s.days, currency),
                "displayFullPrice" to money(o[0].total, currency), "totalPrice" to amount(o[0].total, currency),
                "basePrice" to amount(o[0].total / s.days, currency).toString(), "currencyCode" to currency.uppercase(),
                "numProviders" to o.size.toString(), "maxDisplayedProviders" to "3", "cheapestProviderName" to o[0].site.name,
                "ischeapestprivate" to o[0].site.opaque, "distanceFromPickUpFilterLocation" to "%.1f km".format(Locale.ROOT, r.km),
                "distanceFromDropOffFilterLocation" to "%.1f km".format(Locale.ROOT, km(s.pick.lat, s.pick.lng, r.drop.lat, r.drop.lng)),
                "shareURL" to link(s, r), "isPrepaid" to o[0].site.payNow, "rankingScore" to "%.2f".format(Locale.ROOT, o[0].total * (1 + r.km / 100)),
                "enableSaveForLater" to true)
        }
        val totals = all.map { amount(it.second[0].total, currency) }
        val low = floor(totals.minOrNull() ?: 0.0).toInt()
        val high = ceil(totals.maxOrNull() ?: 0.0).toInt()
        val prices = (0..10).map { low + (high - low) * it / 10 }.distinct()
        val symbol = rate(currency).symbol
        val filterData = mapOf("carClass" to options(classes), "policies" to options(policies), "agency" to options(agencies),
            "features" to options(features), "sites" to options(sites),
            "pickUpAirportLocation" to options(airports.map { "${it.name} (${it.code})" }),
            "pickUpNonAirportLocation" to options(offices.map { it.name }),
            "prices" to counts(prices, { "$symbol$it" }, "$symbol${if (totals.isEmpty()) 0 else totals.average().roundToInt()}"),
            "passengers" to (if (passengers.isEmpty()) null else counts(passengers, { "$it" })),
            "bags" to (if (bags.isEmpty()) null else counts(bags, { "$it" })))
        val sortmap = mapOf("recommended" to page.indices.toList(),
            "price" to page.indices.sortedBy { page[it].second[0].total },
            "distance" to page.indices.sortedBy { page[it].first.km })
        val completed = System.currentTimeMillis() - s.created >= data.searchMillis
        return mapOf("carset" to carset, "filterData" to (if (q["includeFilters"] == "true") filterData else null),
            "agencyLogos" to all.associate { it.first.agency.code to mapOf("horizontalUrl" to "logos/${it.first.agency.code}.png") },
            "sortmap" to (if (q["getsort"] == "true") sortmap else null), "searchid" to s.id, "morepending" to !completed,
            "completed" to completed, "showcount" to carset.size, "resultcount" to all.size, "currency" to currency.uppercase(),
            "error" to false, "shareURL" to shareUrl(s.pick, s.from, s.to))
    }

    private fun details(q: Map<String, String>): Map<String, Any?> {
        val s = search(q)
        val r = s.results.firstOrNull { it.id == need(q, "resultid") } ?: throw ApiError(404, 13, "UNKNOWN_ID", "Unknown resultid")
        val currency = need(q, "currency").also { rate(it) }
        val payLater = r.offers.indices.filter { !r.offers[it].site.payNow }
        val payNow = r.offers.indices.filter { r.offers[it].site.payNow }
        // List 0 shows up to two pay-at-pick-up deals, 1 the pay-now ones, 2 all pay-at-pick-up deals.
        fun tabs(now: Boolean) = mapOf("type" to "tablist", "tabs" to listOf(
            mapOf("type" to "tab", "id" to "payNow", "title" to (if (payNow.isEmpty()) null else "Pay now"),
                "subtitle" to payNow.firstOrNull()?.let { "from ${money(r.offers[it].total, currency)}" }, "providerDisplaysIndex" to 1, "selected" to now),
            mapOf("type" to "tab", "id" to "payLater", "title" to (if (payLater.isEmpty()) null else "Pay at pick-up"),
                "subtitle" to payLater.firstOrNull()?.let { "from ${money(r.offers[it].total, currency)}" }, "providerDisplaysIndex" to 0, "selected" to !now)))
        fun rows(indexes: List<Int>) = indexes.map {
            mapOf("type" to "provider", "providerIndex" to it, "useLogo" to false, "bookButtonType" to if (r.offers[it].site.payNow) "book" else "view")
        }
        val displays = mutableListOf(
            listOf(tabs(false)) + rows(payLater.take(2)) + (if (payLater.size > 2) listOf(mapOf("type" to "navigation",
                "text" to "More deals from ${money(r.offers[payLater[2]].total, currency)}", "providerDisplaysIndex" to 2)) else emptyList()),
            listOf(tabs(true)) + rows(payNow))
        if (payLater.size > 2) displays += listOf(tabs(false)) + rows(payLater) + mapOf("type" to "navigation", "text" to "Show less", "providerDisplaysIndex" to 0)
        return mapOf("err" to false, "searchid" to s.id, "id" to r.id, "urlSafeID" to r.id,
            "cheapestPrice" to money(r.offers[0].total, currency), "agency" to agency(r), "car" to car(r.car),
            "primaryBookingProvider" to r.offers[0].site.code, "providers" to r.offers.map { provider(it, s.days, currency, link(s, r)) },
            "providerDisplays" to displays, "nights" to s.days, "ischeapestprivate" to r.offers[0].site.opaque,
            "enableSaveForLater" to true)
    }

    // Ads

    /** The cheapest offer of each site at the body's pick-up, for its dates, and the rental days. */
    private fun cheapest(body: JsonObject, sites: List<Site>): Pair<List<Pair<Site, Offer>>, Int> {
        val from = date(body.str("pickUpDate"), "pickUpDate")
        val to = date(body.str("dropOffDate"), "dropOffDate")
        val pickUpHour = body.str("pickUpHour")?.toInt() ?: 10
        val days = days(from, pickUpHour, to, body.str("dropOffHour")?.toInt() ?: pickUpHour) // same drop-off: no drop-off hour
        val query = body.obj("pickUpLocation")?.str("locationQuery") ?: throw ApiError(400, 10, "MISSING_PARAMETER", "pickUpLocation is required")
        val pick = place(query, query) ?: throw ApiError(400, 12, "UNKNOWN_LOCATION", "Unknown pick-up location")
        val dropQuery = body.obj("dropOffLocation")?.str("locationQuery")
        val drop = if (dropQuery.isNullOrBlank()) null else place(dropQuery, dropQuery) ?: throw ApiError(400, 12, "UNKNOWN_LOCATION", "Unknown drop-off location")
        val results = offers("ad", pick, drop, days)
        val cheapest = sites.mapNotNull { site ->
            results.filter { it.agency.code in site.agencies }.minByOrNull { it.base }?.let { site to Offer(site, it.base * site.factor) }
        }.sortedBy { it.second.total }
        return cheapest to days
    }

    private fun currencyOf(countryCode: String?) = data.countries[countryCode?.lowercase()]?.currency ?: "USD"

    private fun ads(q: Map<String, String>, body: JsonObject): Map<String, Any?> {
        checkSid(q["_sid_"], 401)
        val currency = currencyOf(q["countryCode"])
        val (cheapest, days) = cheapest(body, data.sites.filter { it.ads })
        return mapOf("inlineItems" to cheapest.mapIndexed { i, (site, offer) ->
            val id = "ad${counter.incrementAndGet()}"
            impressions[id] = AtomicInteger()
            val link = "cars?ad=$id"
            mapOf("rank" to i + 1, "bookingButtonText" to "View deal", "deepLink" to link, "clickUrl" to "$link&click=1",
                "cpcEstimate" to amount(offer.total / 100, currency).let {
                    mapOf("price" to it.toString(), "currency" to currency, "localizedPrice" to rate(currency).symbol + "%.2f".format(Locale.ROOT, it))
                },
                "site" to site.name, "productType" to "car", "headline" to "${site.name}: cars from ${money(offer.total / days, currency)} a day",
                "impressionUrl" to "ads/impression?id=$id", "description" to "$days days for ${money(offer.total, currency)} in total",
                "provider" to provider(offer, days, currency, "$link&resultid=$id"),
                "currencyAndPrice" to mapOf("algoResult" to i + 1), "dynamicPrice" to mapOf("priceAmount" to amount(offer.total, currency).toString()))
        })
    }

    private fun compareAds(q: Map<String, String>, body: JsonObject): Map<String, Any?> {
        checkSid(q["_sid_"], 401)
        val currency = currencyOf(q["countryCode"])
        val (cheapest, days) = cheapest(body, data.sites.filter { it.compareTo })
        return mapOf("compareToItems" to cheapest.mapIndexed { i, (site, offer) ->
            mapOf("site" to site.name, "clickUrl" to "cars?compare=${site.code}&placement=${body.str("showOn") ?: ""}",
                "currencyAndPrice" to mapOf("algoResult" to i + 1, "price" to amount(offer.total, currency), "currency" to currency),
                "dynamicPrices" to mapOf("pricePerDay" to amount(offer.total / days, currency).toString(),
                    "oldPricePerDay" to amount(offer.total / site.factor / days, currency).toString()))
        })
    }

    private fun impression(q: Map<String, String>): Map<String, Any?> {
        val id = need(q, "id")
        val count = impressions[id]?.incrementAndGet() ?: throw ApiError(404, 13, "UNKNOWN_ID", "Unknown ad $id")
        return mapOf("id" to id, "impressions" to count)
    }

    // Users

    private fun addUser(body: JsonObject): Map<String, Any?> {
        val device = body.str("device_id")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, 10, "MISSING_PARAMETER", "device_id is required")
        val known = users.containsKey(device)
        val id = users.computeIfAbsent(device) { users.size + 1 }
        return mapOf("msg" to if (known) "User exists" else "User added", "user_id" to id)
    }

    private fun startSession(body: JsonObject): Map<String, Any?> {
        val user = body.str("user_id")?.toIntOrNull() ?: throw ApiError(400, 10, "MISSING_PARAMETER", "user_id is required")
        if (user !in users.values) throw ApiError(404, 13, "UNKNOWN_ID", "Unknown user_id $user")
        val id = counter.incrementAndGet()
        userSessions[id] = body.entrySet().associate { it.key to it.value.takeUnless { v -> v.isJsonNull }?.asString }
        return mapOf("msg" to "Session started", "user_id" to user, "user_session_id" to id)
    }

    private fun user(ex: HttpExchange, body: JsonObject): Map<String, Any?> {
        val uid = body.str("uid")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, 10, "MISSING_PARAMETER", "uid is required")
        val sent = body.entrySet().filter { !it.value.isJsonNull }.associate { it.key to it.value.asString }
        val record = userData.compute(uid) { _, old ->
            (old ?: mapOf("id" to "${userData.size + 1}", "koId" to "ko-$uid", "createdAt" to Instant.now().toString())) + sent
        }!!
        ex.responseHeaders.add("Set-Cookie", "cluster=c${Math.floorMod(uid.hashCode(), 4) + 1}; Path=/")
        return record
    }

    private fun geoIp(ip: String): Map<String, Any?> {
        val cc = data.countries.entries.firstOrNull { (_, c) -> c.ipPrefixes.any { ip.startsWith(it) } }?.key
            ?: return mapOf("status" to "fail", "message" to "no country for this address", "query" to ip)
        return mapOf("status" to "success", "country" to countryName(cc), "countryCode" to cc.uppercase(), "query" to ip)
    }
}

fun main(args: Array<String>) {
    val server = BackendServer.start(args.firstOrNull()?.toInt() ?: 0)
    println("Backend stand-in on ${server.baseUrl}")
}
