/*
 * Declares the reads and writes of the stored settings and search state. These cover the session
 * ids, the car, hotel and flight search inputs, the region, the language and values the server
 * sets. Some values are only read here, such as the hotel destination and guests. Others are only
 * written, such as the ads list, the cluster value and the request count.
 */
package app.preferences;

import com.syralor.nearme.dataprovider.DestinationModel;
import com.syralor.nearme.dataprovider.FlightModel;
import com.syralor.nearme.dataprovider.GuestModel;
import com.syralor.nearme.dataprovider.LocationListModel;
import com.syralor.nearme.dataprovider.ModulesModel;
import com.syralor.nearme.dataprovider.RegionModel;
import com.syralor.nearme.dataprovider.SelectedDateModel;
import com.syralor.nearme.dataprovider.SelectedDateTimeModel;
import com.syralor.nearme.dataprovider.SidModel;
import com.syralor.nearme.dataprovider.Traveller;

import org.json.JSONObject;

import java.util.List;

/**
 * The app's stored settings and search state; DefaultPreferences keeps them in SharedPreferences.
 * A Java interface, so that Kotlin callers may also use the getters as properties.
 */
public interface Preferences {
    void setSessionIdAds(SidModel loc);

    void setSessionId(SidModel loc);

    void setDropOffLocation(LocationListModel loc);

    void setFlightData(FlightModel flightModel);

    void setOrganic(String loc);

    void setPickUpLocation(LocationListModel loc);

    JSONObject getAgencyLogo();

    int getAppOpenCount();

    void setRequestCount(int loc);

    SelectedDateTimeModel getCarDateModel();

    LocationListModel getDropOffLocation();

    FlightModel getFlightData();

    /**
     * Entries come back as plain objects, so callers cast each one to the type they expect; the
     * same holds for the hotel list.
     */
    List<Object> getFlightRecentSearches();

    SelectedDateModel getHotelDateModel();

    DestinationModel getHotelDestination();

    GuestModel getHotelGuests();

    List<Object> getHotelRecentSearches();

    String getPreferredLanguage();

    String getNotifLabel();

    String getOrganic();

    LocationListModel getPickUpLocation();

    RegionModel getRegion();

    SidModel getSessionId();

    SidModel getSessionIdAds();

    Traveller getTravellerDetails();

    /**
     * Holds the user id that the start-up view model stores under SESSION_USER_ID once the server
     * has added this install.
     */
    int getSessionUserId();

    void setRegion(RegionModel data);

    void setAdsList(List<Object> list);

    void setCarDateModel(SelectedDateTimeModel carModel);

    void setClusterValue(String loc);

    /**
     * Stores an on-off flag and two cutoff times in one call; no getter for them is declared here.
     */
    void saveConversionCutoffParams(String conversionOnOff, double initialCutoffTime, double completeCutoffTime);

    ModulesModel getParamsModel();

    ModulesModel getCashBackModel();
}
