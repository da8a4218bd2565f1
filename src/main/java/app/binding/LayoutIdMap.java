/*
 * Builds, once at class load, a static map from layout key strings of the form "layout/<name>_0"
 * to their generated layout resource ids. Keys are added two at a time through
 * LayoutRegistry.putLayouts, and the shared map is passed into each call. Each call's arguments
 * interleave ids with their keys, and one final key is put into the map directly. The map is fully
 * filled in the static block before any other code can reach the class.
 */
package app.binding;

import com.syralor.nearme.R;

import util.LayoutRegistry;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * Raw HashMap type, so readers get values back as Object and must cast them to use them as
     * ids.
     */
    public static final HashMap layoutIds;

    static {
        // Sixteen paired calls plus one direct put give 33 entries. A HashMap asked for 33 rounds
        // its table up to 64, and 64 times the 0.75 load factor is a threshold of 48, so filling
        // it causes no rehash.
        layoutIds = new HashMap(33);
        // Each call registers two layout keys with their ids.
        LayoutRegistry.putLayouts(R.layout.activity_about, LayoutIdMap.layoutIds, "layout/activity_about_0",
                R.layout.activity_car_loc, "layout/activity_car_loc_0");
        // Argument order per call is the first id, the map, the first key, then the second id and
        // second key. Each key must sit right after its own id, or it gets registered against the
        // wrong layout.
        LayoutRegistry.putLayouts(R.layout.activity_details, LayoutIdMap.layoutIds, "layout/activity_details_0",
                R.layout.activity_flight_loc, "layout/activity_flight_loc_0");
        LayoutRegistry.putLayouts(R.layout.activity_guests, LayoutIdMap.layoutIds, "layout/activity_guests_0",
                R.layout.activity_hotel_loc, "layout/activity_hotel_loc_0");
        LayoutRegistry.putLayouts(R.layout.activity_main, LayoutIdMap.layoutIds, "layout/activity_main_0",
                R.layout.activity_passenger, "layout/activity_passenger_0");
        LayoutRegistry.putLayouts(R.layout.activity_search, LayoutIdMap.layoutIds, "layout/activity_search_0",
                R.layout.bottomsheet_currency, "layout/bottomsheet_currency_0");
        LayoutRegistry.putLayouts(R.layout.bottomsheet_filter, LayoutIdMap.layoutIds, "layout/bottomsheet_filter_0",
                R.layout.bottomsheet_login, "layout/bottomsheet_login_0");
        LayoutRegistry.putLayouts(R.layout.bottomsheet_notif_request, LayoutIdMap.layoutIds,
                "layout/bottomsheet_notif_request_0", R.layout.bottomsheet_region, "layout/bottomsheet_region_0");
        LayoutRegistry.putLayouts(R.layout.car_deal_item, LayoutIdMap.layoutIds, "layout/car_deal_item_0",
                R.layout.car_item2, "layout/car_item2_0");
        LayoutRegistry.putLayouts(R.layout.fragment_car, LayoutIdMap.layoutIds, "layout/fragment_car_0",
                R.layout.fragment_deals, "layout/fragment_deals_0");
        LayoutRegistry.putLayouts(R.layout.fragment_favourites, LayoutIdMap.layoutIds, "layout/fragment_favourites_0",
                R.layout.fragment_flight, "layout/fragment_flight_0");
        LayoutRegistry.putLayouts(R.layout.fragment_force_update_bottom_sheet, LayoutIdMap.layoutIds,
                "layout/fragment_force_update_bottom_sheet_0", R.layout.fragment_hotel, "layout/fragment_hotel_0");
        LayoutRegistry.putLayouts(R.layout.fragment_profile, LayoutIdMap.layoutIds, "layout/fragment_profile_0",
                R.layout.item_cmp_ad, "layout/item_cmp_ad_0");
        LayoutRegistry.putLayouts(R.layout.item_destination_car, LayoutIdMap.layoutIds,
                "layout/item_destination_car_0", R.layout.item_destination_flight,
                "layout/item_destination_flight_0");
        LayoutRegistry.putLayouts(R.layout.item_destination_hotel, LayoutIdMap.layoutIds,
                "layout/item_destination_hotel_0", R.layout.item_favorite, "layout/item_favorite_0");
        LayoutRegistry.putLayouts(R.layout.item_native_ad, LayoutIdMap.layoutIds, "layout/item_native_ad_0",
                R.layout.item_recent_search, "layout/item_recent_search_0");
        // Layouts are paired in alphabetical order, so some pairs cross prefix groups, such as
        // fragment_profile with item_cmp_ad. The odd count of 33 leaves the last name unpaired.
        LayoutRegistry.putLayouts(R.layout.offer_item, LayoutIdMap.layoutIds, "layout/offer_item_0",
                R.layout.radio_item, "layout/radio_item_0");
        // The unpaired tab_key_item goes straight into the map, key first, which is the reverse of
        // the helper's id-then-key order.
        LayoutIdMap.layoutIds.put("layout/tab_key_item_0", R.layout.tab_key_item);
    }
}
