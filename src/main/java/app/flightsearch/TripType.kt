package app.flightsearch

/**
 * The flight form's trip types and the actions its views post. FlightResultHandler branches on the
 * ordinals of DEPARTURE, ARRIVAL, DATE and REMOVE_FLIGHT (3, 4, 5, 9): keep this order.
 */
enum class TripType {
    ROUND_TRIP, ONE_WAY, MULTI_CITY, DEPARTURE, ARRIVAL, DATE, PASSENGERS, ADD_FLIGHT, SEARCH,
    REMOVE_FLIGHT, DEPARTURE_DATE, RETURN_DATE, FLIGHT,
}
