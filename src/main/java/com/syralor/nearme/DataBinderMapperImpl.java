/*
 * Maps inflated layout resource ids to generated binding classes for the data binding framework. A
 * static table turns each app layout id into a small local number from 1 to 33. getDataBinder
 * switches on that number, checks the root view's tag against the one string that layout accepts,
 * and builds the matching binding around the view. Layouts missing from the table yield null
 * rather than an error, so a merging mapper can try the mappers that collectDependencies returns.
 * getLayoutId and convertBrIdToString look up tags and variable ids in the LayoutIdMap and
 * BindingVariables tables.
 */
package com.syralor.nearme;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.BindingVariables;

import app.binding.LayoutIdMap;

import app.databinding.CalendarButtonsBinding;
import app.databinding.LocationItemBinding;
import app.databinding.VersionBinding;
import app.databinding.SubscribeBannerBinding;
import app.databinding.FlightLocItemBinding;
import app.databinding.RegionSearchBinding;
import app.databinding.DestinationItemBinding;
import app.databinding.LocationSearchBinding;
import app.databinding.ProviderPriceBinding;
import app.databinding.FavoriteItemBinding;
import app.databinding.AdsBannerBinding;
import app.databinding.CarDetailBindingImpl;
import app.databinding.CarCardBinding;
import app.databinding.RecentSearchBinding;
import app.databinding.LocationSearchBinding2;
import app.databinding.LocationSelectBinding;
import app.databinding.OfferItemBinding;
import app.databinding.GuestSelectorBinding;
import app.databinding.HomeDealsBinding;
import app.databinding.ActivityHotelLocBinding;
import app.databinding.FragmentFavouritesBinding;
import app.databinding.RadioItemBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.FlightSearchBinding;
import app.databinding.TabKeyItemBinding;
import app.databinding.FragmentForceUpdateBottomSheetBinding;
import app.databinding.GuestsBinding;
import app.databinding.SearchBinding2;
import app.databinding.SearchFragmentBindingImpl;
import app.databinding.SignUpBannerBinding;
import app.databinding.CashSearchBinding;
import app.databinding.FilterBindingImpl;
import app.databinding.CompareItemBinding;

/**
 * All state here is static, so every instance shares one lookup table and behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
     * hold. 0 therefore means "not one of these layouts", and the check in getDataBinder relies on
     * no constant ever being 0.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;
    
    /**
     * Each constant must be distinct and must appear both in the static block and as a switch
     * case. A layout put in the table but missing from the switch passes the tag check and then
     * returns null.
     */
    private static final int LAYOUT_ACTIVITYCARLOC = 2;
    
    private static final int LAYOUT_ACTIVITYDETAILS = 3;
    
    private static final int LAYOUT_ACTIVITYFLIGHTLOC = 4;
    
    private static final int LAYOUT_ACTIVITYGUESTS = 5;
    
    private static final int LAYOUT_ACTIVITYHOTELLOC = 6;
    
    private static final int LAYOUT_ACTIVITYMAIN = 7;
    
    private static final int LAYOUT_ACTIVITYPASSENGER = 8;
    
    private static final int LAYOUT_ACTIVITYSEARCH = 9;
    
    private static final int LAYOUT_BOTTOMSHEETCURRENCY = 10;
    
    private static final int LAYOUT_BOTTOMSHEETFILTER = 11;
    
    private static final int LAYOUT_BOTTOMSHEETLOGIN = 12;
    
    private static final int LAYOUT_BOTTOMSHEETNOTIFREQUEST = 13;
    
    private static final int LAYOUT_BOTTOMSHEETREGION = 14;
    
    private static final int LAYOUT_CARDEALITEM = 15;
    
    private static final int LAYOUT_CARITEM2 = 16;
    
    private static final int LAYOUT_FRAGMENTCAR = 17;
    
    private static final int LAYOUT_FRAGMENTDEALS = 18;
    
    private static final int LAYOUT_FRAGMENTFAVOURITES = 19;
    
    private static final int LAYOUT_FRAGMENTFLIGHT = 20;
    
    private static final int LAYOUT_FRAGMENTFORCEUPDATEBOTTOMSHEET = 21;
    
    private static final int LAYOUT_FRAGMENTHOTEL = 22;
    
    private static final int LAYOUT_FRAGMENTPROFILE = 23;
    
    private static final int LAYOUT_ITEMCMPAD = 24;
    
    private static final int LAYOUT_ITEMDESTINATIONCAR = 25;
    
    private static final int LAYOUT_ITEMDESTINATIONFLIGHT = 26;
    
    private static final int LAYOUT_ITEMDESTINATIONHOTEL = 27;
    
    private static final int LAYOUT_ITEMFAVORITE = 28;
    
    private static final int LAYOUT_ITEMNATIVEAD = 29;
    
    private static final int LAYOUT_ITEMRECENTSEARCH = 30;
    
    private static final int LAYOUT_OFFERITEM = 31;
    
    private static final int LAYOUT_RADIOITEM = 32;
    
    /**
     * The highest value, 33, equals the number of layouts and the starting capacity of the lookup
     * table below.
     */
    private static final int LAYOUT_TABKEYITEM = 33;
    
    /**
     * Keyed by the app's R.layout resource id, with the local constant as the value. The capacity
     * of 33 is only a starting size; SparseIntArray grows if more entries are put.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);
    
    static {
        // Filled once when the class is initialized and only read afterwards. Each put pairs one
        // layout resource with its constant, and putting the same resource twice keeps only the
        // last value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.activity_car_loc, LAYOUT_ACTIVITYCARLOC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.activity_details, LAYOUT_ACTIVITYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.activity_flight_loc, LAYOUT_ACTIVITYFLIGHTLOC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.activity_guests, LAYOUT_ACTIVITYGUESTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.activity_hotel_loc, LAYOUT_ACTIVITYHOTELLOC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.activity_passenger, LAYOUT_ACTIVITYPASSENGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.bottomsheet_currency, LAYOUT_BOTTOMSHEETCURRENCY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.bottomsheet_filter, LAYOUT_BOTTOMSHEETFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.bottomsheet_login, LAYOUT_BOTTOMSHEETLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.bottomsheet_notif_request, LAYOUT_BOTTOMSHEETNOTIFREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.bottomsheet_region, LAYOUT_BOTTOMSHEETREGION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.car_deal_item, LAYOUT_CARDEALITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.car_item2, LAYOUT_CARITEM2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.fragment_car, LAYOUT_FRAGMENTCAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.fragment_deals, LAYOUT_FRAGMENTDEALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.fragment_favourites, LAYOUT_FRAGMENTFAVOURITES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.fragment_flight, LAYOUT_FRAGMENTFLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.fragment_force_update_bottom_sheet, LAYOUT_FRAGMENTFORCEUPDATEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.fragment_hotel, LAYOUT_FRAGMENTHOTEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.item_cmp_ad, LAYOUT_ITEMCMPAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.item_destination_car, LAYOUT_ITEMDESTINATIONCAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.item_destination_flight, LAYOUT_ITEMDESTINATIONFLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.item_destination_hotel, LAYOUT_ITEMDESTINATIONHOTEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.item_native_ad, LAYOUT_ITEMNATIVEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.item_recent_search, LAYOUT_ITEMRECENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.offer_item, LAYOUT_OFFERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.radio_item, LAYOUT_RADIOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.syralor.nearme.R.layout.tab_key_item, LAYOUT_TABKEYITEM);
    }
    
    /**
     * Resolves a binding for one inflated root view. layoutId is translated through the table and
     * the view's tag is required. The case for that layout accepts exactly one tag string before
     * building the binding from the view and the supplied component.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id the table lacks, such as a resource handled by another module's mapper,
        // get returns the default 0 and the method falls straight through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so views of layouts outside the
            // table never need a tag here.
            final Object tag = view.getTag();
            // A known layout with an untagged root throws instead of returning null, which ends
            // the lookup rather than passing the view on to another mapper.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Worked example: for R.layout.radio_item the table yields 32, and the RADIOITEM case
            // compares the tag with "layout/radio_item_0". On a match a new RadioItemBinding wraps
            // the view. Any other tag, including a non-String object, fails equals and raises
            // IllegalArgumentException.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYABOUT: {
                    // equals is called on the constant string, so the comparison cannot hit a null
                    // receiver and a tag that is not a String simply fails to match.
                    if ("layout/activity_about_0".equals(tag)) {
                        // The binding constructor receives both the view and the component; which
                        // child views it reads is decided inside the binding class, not here.
                        return new VersionBinding(view, component);
                    }
                    // The message names the layout and echoes the received tag, so a wrong tag can
                    // be told apart from a missing one, which was already rejected above.
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCARLOC: {
                    if ("layout/activity_car_loc_0".equals(tag)) {
                        return new LocationSearchBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_car_loc is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDETAILS: {
                    if ("layout/activity_details_0".equals(tag)) {
                        return new CarDetailBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFLIGHTLOC: {
                    if ("layout/activity_flight_loc_0".equals(tag)) {
                        return new LocationSearchBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_flight_loc is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGUESTS: {
                    if ("layout/activity_guests_0".equals(tag)) {
                        return new GuestSelectorBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_guests is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOTELLOC: {
                    if ("layout/activity_hotel_loc_0".equals(tag)) {
                        return new ActivityHotelLocBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_hotel_loc is invalid. Received: " + tag);
                }
                // Every case has the same shape: one accepted tag string, one binding type,
                // otherwise an exception. No case returns null.
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPASSENGER: {
                    if ("layout/activity_passenger_0".equals(tag)) {
                        return new GuestsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_passenger is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new SearchFragmentBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETCURRENCY: {
                    if ("layout/bottomsheet_currency_0".equals(tag)) {
                        return new CashSearchBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_currency is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETFILTER: {
                    if ("layout/bottomsheet_filter_0".equals(tag)) {
                        return new FilterBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETLOGIN: {
                    if ("layout/bottomsheet_login_0".equals(tag)) {
                        return new CalendarButtonsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_login is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETNOTIFREQUEST: {
                    if ("layout/bottomsheet_notif_request_0".equals(tag)) {
                        return new SubscribeBannerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_notif_request is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMSHEETREGION: {
                    if ("layout/bottomsheet_region_0".equals(tag)) {
                        return new RegionSearchBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for bottomsheet_region is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDEALITEM: {
                    if ("layout/car_deal_item_0".equals(tag)) {
                        return new ProviderPriceBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for car_deal_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CARITEM2: {
                    if ("layout/car_item2_0".equals(tag)) {
                        return new CarCardBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for car_item2 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCAR: {
                    if ("layout/fragment_car_0".equals(tag)) {
                        return new LocationSelectBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_car is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDEALS: {
                    if ("layout/fragment_deals_0".equals(tag)) {
                        return new HomeDealsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_deals is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFAVOURITES: {
                    if ("layout/fragment_favourites_0".equals(tag)) {
                        return new FragmentFavouritesBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favourites is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFLIGHT: {
                    if ("layout/fragment_flight_0".equals(tag)) {
                        return new FlightSearchBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flight is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFORCEUPDATEBOTTOMSHEET: {
                    if ("layout/fragment_force_update_bottom_sheet_0".equals(tag)) {
                        return new FragmentForceUpdateBottomSheetBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_force_update_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOTEL: {
                    if ("layout/fragment_hotel_0".equals(tag)) {
                        return new SearchBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_hotel is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPROFILE: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new SignUpBannerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCMPAD: {
                    if ("layout/item_cmp_ad_0".equals(tag)) {
                        return new CompareItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_cmp_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDESTINATIONCAR: {
                    if ("layout/item_destination_car_0".equals(tag)) {
                        return new LocationItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_destination_car is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDESTINATIONFLIGHT: {
                    if ("layout/item_destination_flight_0".equals(tag)) {
                        return new FlightLocItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_destination_flight is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDESTINATIONHOTEL: {
                    if ("layout/item_destination_hotel_0".equals(tag)) {
                        return new DestinationItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_destination_hotel is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFAVORITE: {
                    if ("layout/item_favorite_0".equals(tag)) {
                        return new FavoriteItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNATIVEAD: {
                    if ("layout/item_native_ad_0".equals(tag)) {
                        return new AdsBannerBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_native_ad is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECENTSEARCH: {
                    if ("layout/item_recent_search_0".equals(tag)) {
                        return new RecentSearchBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
                }
                case  LAYOUT_OFFERITEM: {
                    if ("layout/offer_item_0".equals(tag)) {
                        return new OfferItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for offer_item is invalid. Received: " + tag);
                }
                case  LAYOUT_RADIOITEM: {
                    if ("layout/radio_item_0".equals(tag)) {
                        return new RadioItemBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for radio_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TABKEYITEM: {
                    if ("layout/tab_key_item_0".equals(tag)) {
                        return new TabKeyItemBinding(view, component);
                    }
                    // Last case. The switch has no default, so a table value without a case leaves
                    // the switch and reaches return null.
                    throw new IllegalArgumentException("The tag for tab_key_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached for layouts absent from the table and for any table value that no case handles.
        // A known layout with a wrong or missing tag never gets here because it throws first.
        return null;
    }

    /**
     * Overload for layouts inflated with several root views; it builds no binding for any layout,
     * whether in the table or not.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before the table is consulted, so views[0] below is
        // always present.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload, with 0 meaning the layout is not in the
        // table.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is checked. A known layout whose first view is
            // untagged still throws, while a tagged one falls through.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this overload returns null for all layouts.
        return null;
    }

    /**
     * Returns the mappers of the libraries this module depends on, so the framework can consult
     * them for layouts the table above does not hold.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for its single entry.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base-adapters mapper from the data binding library is created anew on each call;
        // nothing here caches it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Translates a binding variable id into its name through the BindingVariables table.
     */
    @Override
    public String convertBrIdToString(int id) {
        // The result of the table's get is cast to String and returned as is, with no null check
        // or default of its own.
        return (String) BindingVariables.variableNames.get(id);
    }

    /**
     * Works the reverse of the tag check: maps a tag such as "layout/radio_item_0" to its layout
     * resource id through LayoutIdMap.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, the same value an unknown tag produces.
        if (tag == null) {
            return 0;
        }
        // The lookup result is cast to Integer rather than unboxed directly, so a tag absent from
        // the map gives null here instead of an exception.
        Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
        // Unboxing null would throw, so the null case is mapped to 0 first. Callers receive 0 for
        // any tag that has no layout.
        return tmpVal == null ? 0 : tmpVal;
    }
}
