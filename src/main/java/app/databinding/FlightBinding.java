/*
 * Base for the flight search form binding. It keeps the trip-type radio buttons, the location,
 * date and passenger texts, the legs and popular-airport lists and the search button, plus a
 * protected FlightViewModel. Three extra fields are second names for views already held:
 * locationList is rvFlights, flightList is rvPopularLocations and tvDate is datesText. mapBindings
 * exposes ViewDataBinding's view lookup to the subclass. The subclass must build the view array
 * with it before calling this constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.flightsearch.FlightViewModel;
import views.FilterGroupView;

/**
 * Base of fragment_flight's binding (FlightSearchBinding). The fragment reads the legs list as
 * locationList, the popular airports as flightList and the dates text as tvDate.
 */
public abstract class FlightBinding extends ViewDataBinding {
    public final RadioButton tripTypeMultiCity;
    public final RadioButton tripTypeOneWay;
    public final RadioButton tripTypeRoundTrip;
    public final ConstraintLayout layoutArrivalMultiCity;
    public final ImageView swapLocationsIcon;
    public final LinearLayout addFlightView;
    public final RecyclerView rvFlights;
    public final RecyclerView rvPopularLocations;
    public final RadioGroup tripTypeGroup;
    public final FilterGroupView wishLayout;
    public final TextView arrivalText;
    public final TextView datesText;
    public final TextView departureText;
    public final TextView passengersView;
    public final TextView tvPopularLocations;
    public final TextView searchButton;
    public final RecyclerView locationList;
    public final RecyclerView flightList;
    public final TextView tvDate;
    /**
     * Written by the subclass's setViewModel. getViewModel returns null until that has run.
     */
    protected FlightViewModel viewModel;

    /**
     * The subclass must pass the views in this parameter order. The alias fields are taken from
     * rvFlights, rvPopularLocations and datesText, so those three arguments decide what the
     * aliases point at.
     */
    protected FlightBinding(DataBindingComponent component, View root, RadioButton tripTypeMultiCity,
            RadioButton tripTypeOneWay, RadioButton tripTypeRoundTrip, ConstraintLayout layoutArrivalMultiCity,
            ImageView swapLocationsIcon, LinearLayout addFlightView, RecyclerView rvFlights,
            RecyclerView rvPopularLocations, RadioGroup tripTypeGroup, FilterGroupView wishLayout,
            TextView arrivalText, TextView datesText, TextView departureText, TextView passengersView,
            TextView tvPopularLocations, TextView searchButton) {
        // Seven observable local fields can be tracked, so the subclass's field ids must be 0 to
        // 6.
        super(component, root, 7);
        this.tripTypeMultiCity = tripTypeMultiCity;
        this.tripTypeOneWay = tripTypeOneWay;
        this.tripTypeRoundTrip = tripTypeRoundTrip;
        this.layoutArrivalMultiCity = layoutArrivalMultiCity;
        this.swapLocationsIcon = swapLocationsIcon;
        this.addFlightView = addFlightView;
        this.rvFlights = rvFlights;
        this.rvPopularLocations = rvPopularLocations;
        this.tripTypeGroup = tripTypeGroup;
        this.wishLayout = wishLayout;
        this.arrivalText = arrivalText;
        this.datesText = datesText;
        this.departureText = departureText;
        this.passengersView = passengersView;
        this.tvPopularLocations = tvPopularLocations;
        this.searchButton = searchButton;
        // These are the same objects as the fields above, not copies. A change made through
        // locationList, flightList or tvDate shows on rvFlights, rvPopularLocations or datesText.
        this.locationList = rvFlights;
        this.flightList = rvPopularLocations;
        this.tvDate = datesText;
    }

    /** ViewDataBinding.mapBindings, open to the Kotlin subclass's constructor call. */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            SparseIntArray viewsWithIds) {
        // Passes null for included layouts, so no included-layout bindings are created. The result
        // has numBindings slots, and a slot stays null when no view matches it.
        return ViewDataBinding.mapBindings(component, root, numBindings, null, viewsWithIds);
    }

    public FlightViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by the subclass, which must store the model in viewModel for getViewModel to
     * return it.
     */
    public abstract void setViewModel(FlightViewModel viewModel);
}
