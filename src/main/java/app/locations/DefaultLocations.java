/*
 * Supplies two prebuilt flight location models, one for all New York airports and one for all
 * London airports, created once at class load and shared as constants. Each is built through a
 * long positional FlightLocModel constructor, so what each argument means depends only on its
 * position. The two calls follow the same order, with the London one mirroring the New York one
 * field by field. Each model carries codes, display labels, a time zone id with an offset, two
 * thumbnail image addresses and an airport display type.
 */
package app.locations;

import com.syralor.nearme.dataprovider.DestinationImages;
import com.syralor.nearme.dataprovider.DisplayTypeModel;
import com.syralor.nearme.dataprovider.FlightLocModel;

public abstract class DefaultLocations {
    /**
     * A single shared instance; final fixes the reference, not the contents of the object it
     * points to.
     */
    public static final FlightLocModel londonAirport;
    public static final FlightLocModel nycAirport;

    static {
        // The arguments must match the constructor's order exactly, since most are plain strings
        // and a swap would still compile. The zone id and offset are separate literals, so here
        // the offset is not derived from the zone. The two image addresses request the same
        // picture and differ only in output format, JPEG first, then WEBP.
        nycAirport = new FlightLocModel(
                "NYC",
                "All airports, New York, United States, (NYC)",
                "", "253", "150", "15830",
                "", "", "", "United States", "",
                "New York, United States",
                "America/New_York",
                "-04:00",
                "All airports",
                "NYC",
                "NYC",
                "New York",
                new DestinationImages("https://content.r9cdn.net/rimg/dimg/8c/a9/d1b21b20-city-15830-16eb6a60801.jpg?width=128&height=128&xhint=1887&yhint=913&outputtype=JPEG&crop=true",
                        "https://content.r9cdn.net/rimg/dimg/8c/a9/d1b21b20-city-15830-16eb6a60801.jpg?width=128&height=128&xhint=1887&yhint=913&outputtype=WEBP&crop=true"),
                new DisplayTypeModel("airport", "Airport"),
                null, "metro-NYC",
                true, "NYC",
                "", "New York, United States", "All airports", null, "59560", "ANYC",
                "New York",
                "NYC", "New York, United States", "New York, United States",
                "New York, United States (NYC)", "All airports, New York, United States, (NYC)");

        // London, all airports
        londonAirport = new FlightLocModel(
                "LON",
                "All airports, London, England, United Kingdom, (LON)",
                "", "252", "3996", "28501",
                "", "", "", "United Kingdom", "",
                "London, England, United Kingdom",
                "Europe/London",
                "+01:00",
                "All airports",
                "LON",
                "LON",
                "London",
                new DestinationImages("https://content.r9cdn.net/rimg/dimg/8a/d8/29dcb2f0-city-28501-189fedf72f2.jpg?width=128&height=128&xhint=1400&yhint=1181&outputtype=JPEG&crop=true",
                        "https://content.r9cdn.net/rimg/dimg/8a/d8/29dcb2f0-city-28501-189fedf72f2.jpg?width=128&height=128&xhint=1400&yhint=1181&outputtype=WEBP&crop=true"),
                new DisplayTypeModel("airport", "Airport"),
                null, "metro-LON",
                true, "LON",
                "", "London, England, United Kingdom", "All airports", null, "29230", "ALON",
                "England",
                "LON", "London, England, United Kingdom", "London, England, United Kingdom",
                "London, England, United Kingdom (LON)", "All airports, London, England, United Kingdom, (LON)");
    }
}
