/*
 * Binds the flight search screen's views to a FlightViewModel. Changes to the watched view-model
 * fields and the flights LiveData each set a bit in mDirtyFlags, and the next executeBindings pass
 * turns those bits into updates to text, visibility, the checked radio button and alpha. Taps flow
 * the other way, through ten OnClickListener objects numbered 1 to 10 that all call onClick, which
 * changes the trip type, swaps the stored locations or posts a TripType event to messageLiveData.
 * Click listeners are created before the first invalidateAll, and no field shows data until
 * setViewModel supplies a view model.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.RadioGroupBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickHandler
import views.FilterGroupView
import app.flightsearch.FlightViewModel
import app.flightsearch.TripType
import app.preferences.DefaultPreferences
import app.callback.OnClickListener
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.util.getFlightLocTitle

/**
 * Hands the slots of the mapped view array to FlightBinding by position. Slots 0 and 1 get no
 * field and are only used in init. Slot 15 is wrapped by FilterGroupView.bind only when the layout
 * supplied a view there, otherwise null is passed.
 */
class FlightSearchBinding private constructor(
    component: DataBindingComponent?, view: View, os: Array<Any?>
) : FlightBinding(component, view,
    (os[5] as RadioButton),
    (os[4] as RadioButton),
    (os[3] as RadioButton),
    (os[6] as ConstraintLayout),
    (os[8] as ImageView),
    (os[12] as LinearLayout),
    (os[11] as RecyclerView),
    (os[17] as RecyclerView),
    (os[2] as RadioGroup),
    if (os[15] != null) FilterGroupView.bind(os[15] as View) else null,
    (os[9] as TextView),
    (os[10] as TextView),
    (os[7] as TextView),
    (os[13] as TextView),
    (os[16] as TextView),
    (os[14] as TextView)
), ClickHandler {

    /**
     * Public entry point: maps 18 view slots from the inflated layout, using sViewsWithIds for
     * slots 15 to 17, then delegates to the private constructor.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, FlightBinding.mapBindings(component, view, 18, sViewsWithIds)
    )

    /**
     * The id is the number carried by whichever listener fired. Ids 1 to 3 rewrite
     * tripTypeObservable, which is registered in slot 3, so the change marks bit 8 and rebinds the
     * radio group and layouts. The other ids only post a TripType value to messageLiveData, except
     * 5, which swaps the locations. Every branch does nothing while viewModel is null.
     */
    override fun onClick(id: Int) {
        when (id) {
            1 -> {
                viewModel?.tripTypeObservable?.set(TripType.ROUND_TRIP)
            }
            2 -> {
                viewModel?.tripTypeObservable?.set(TripType.ONE_WAY)
            }
            3 -> {
                viewModel?.tripTypeObservable?.set(TripType.MULTI_CITY)
            }
            4 -> {
                viewModel?.messageLiveData?.setValue(TripType.DEPARTURE)
            }
            // Both titles are set directly after the stored data is rewritten, because this
            // binding watches the title fields but not the preferences. The cast throws if
            // preferences is any other type.
            5 -> {
                // swaps departure and arrival locations
                viewModel?.let { viewModel ->
                    with(viewModel.preferences as DefaultPreferences) {
                        val flightData = this.getFlightData()
                        val arrivalLoc = flightData.arrival
                        val departureLoc = flightData.departure
                        this.setFlightData(flightData.copy(arrivalLoc, departureLoc))
                        viewModel.departureTitle.set(getFlightLocTitle(arrivalLoc))
                        viewModel.arrivalTitle.set(getFlightLocTitle(departureLoc))
                    }
                }
            }
            6 -> {
                viewModel?.messageLiveData?.setValue(TripType.ARRIVAL)
            }
            7 -> {
                viewModel?.messageLiveData?.setValue(TripType.DATE)
            }
            8 -> {
                viewModel?.messageLiveData?.setValue(TripType.ADD_FLIGHT)
            }
            9 -> {
                viewModel?.messageLiveData?.setValue(TripType.PASSENGERS)
            }
            10 -> {
                viewModel?.messageLiveData?.setValue(TripType.SEARCH)
            }
        }
    }

    /**
     * One bit per input: 1, 2, 4, 8, 16, 32 and 64 for the seven watched fields (localFieldId 0 to
     * 6), 128 for the viewModel variable and 256 for a full rebind. Higher bits are only ever set
     * on the local copy inside executeBindings. Starts at -1 so every bit counts as pending until
     * invalidateAll replaces it with 256.
     */
    var mDirtyFlags: Long = -1

    /**
     * Clears the tag of each bound view, including the two unnamed root slots, then marks the root
     * view with this binding through setRootTag.
     */
    init {
        this.tripTypeMultiCity.setTag(null)
        this.tripTypeOneWay.setTag(null)
        this.tripTypeRoundTrip.setTag(null)
        this.layoutArrivalMultiCity.setTag(null)
        this.swapLocationsIcon.setTag(null)
        this.addFlightView.setTag(null)
        (os[0] as NestedScrollView).setTag(null)
        (os[1] as ConstraintLayout).setTag(null)
        this.rvFlights.setTag(null)
        this.tripTypeGroup.setTag(null)
        this.arrivalText.setTag(null)
        this.datesText.setTag(null)
        this.departureText.setTag(null)
        this.passengersView.setTag(null)
        this.searchButton.setTag(null)
        setRootTag(view)
    }

    /**
     * Each listener carries the id that onClick switches on. These are declared between the two
     * init blocks, so they exist before invalidateAll requests the binding pass that attaches
     * them.
     */
    val multiCityListener = OnClickListener(this, 3)
    val datesListener = OnClickListener(this, 7)
    val departureListener = OnClickListener(this, 4)
    val swapLocationsListener = OnClickListener(this, 5)
    val roundTripListener = OnClickListener(this, 1)
    val passengersListener = OnClickListener(this, 9)
    val addFlightListener = OnClickListener(this, 8)
    val oneWayListener = OnClickListener(this, 2)
    val searchListener = OnClickListener(this, 10)
    val arrivalListener = OnClickListener(this, 6)

    init {
        invalidateAll()
    }

    /**
     * Sets bit 128, which every read mask in executeBindings includes, so a new view model causes
     * all seven fields to be re-read and re-registered. 10 is the same variable id accepted by
     * setVariable.
     */
    override fun setViewModel(viewModel: FlightViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 128L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * Only variable id 10 is handled. Any other id leaves the binding unchanged and returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (10 == variableId) {
            setViewModel(variable as FlightViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stays pending while any bit, including the 256 set by invalidateAll, has not yet been
     * consumed by executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces all flags with the full-rebind bit 256 alone. Every mask in executeBindings
     * contains 256, so the next pass rewrites every view and reattaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot number given to updateRegistration or updateLiveDataRegistration in
     * executeBindings, so these seven cases must match those calls. An unknown slot is ignored,
     * and returning true tells the base class that a rebind is needed.
     */
    public override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelArrivalTitle(`object` as ObservableField<String?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelDepartureDate(`object` as ObservableField<String?>?, fieldId)
            }
            2 -> {
                return onChangeViewModelReturnDate(`object` as ObservableField<String?>?, fieldId)
            }
            3 -> {
                return onChangeViewModelTripTypeObservable(`object` as ObservableField<TripType?>?, fieldId)
            }
            4 -> {
                return onChangeViewModelFlightsLiveData(`object` as MutableLiveData<List<FlightModel?>?>?, fieldId)
            }
            5 -> {
                return onChangeViewModelTravellersText(`object` as ObservableField<String?>?, fieldId)
            }
            6 -> {
                return onChangeViewModelDepartureTitle(`object` as ObservableField<String?>?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0, meaning the whole field changed, counts as a change here. It sets bit 1,
     * which is part of the arrival mask 0x181. The six handlers below follow the same pattern with
     * bits 2 through 64.
     */
    private fun onChangeViewModelArrivalTitle(
        viewModelArrivalTitle: ObservableField<String?>?, fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelDepartureDate(
        viewModelDepartureDate: ObservableField<String?>?, fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelReturnDate(
        viewModelReturnDate: ObservableField<String?>?, fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelTripTypeObservable(
        viewModelTripTypeObservable: ObservableField<TripType?>?, fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelFlightsLiveData(
        viewModelFlightsLiveData: MutableLiveData<List<FlightModel?>?>?, fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 16L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelTravellersText(
        viewModelTravellersText: ObservableField<String?>?, fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 32L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelDepartureTitle(
        viewModelDepartureTitle: ObservableField<String?>?, fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 64L
                }
                return true
            }
        }
        return false
    }

    /**
     * Copies and clears the dirty bits under the lock, so a change that arrives mid-pass schedules
     * a fresh pass. It then reads only the fields whose masks match. Each mask is a field bit plus
     * 128 and 256; for example, 0x181 is arrival-title bit 1, viewModel bit 128 and full-rebind
     * bit 256. Derived bits above 256 are added to the local copy to steer later branches.
     */
    override fun executeBindings() {
        var arrival_title_value: String? = null
        var travellers_text_value: String? = null
        var departure_title_value: String? = null
        var departure_date_value: String? = null
        var string_separated: String? = null
        var addFlightAlpha = 0.0f
        var isRoundTrip = false
        var isOneWay = false
        var multiCityVisibility = 0
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val viewModel = this.viewModel
        if ((dirtyFlags and 0x1ffL) != 0L) {
            if ((dirtyFlags and 0x181L) != 0L) {
                // read viewModel.arrivalTitle
                val arrivalTitle = viewModel?.arrivalTitle
                // Registration is redone on every read, so after a view model swap the old field
                // stops being watched and the new one is watched under slot 0.
                updateRegistration(0, arrivalTitle)
                arrival_title_value = arrivalTitle?.get()
            }
            if ((dirtyFlags and 0x18eL) != 0L) {
                // read viewModel.tripTypeObservable
                val tripTypeObservable = viewModel?.tripTypeObservable
                updateRegistration(3, tripTypeObservable)
                val tripType = tripTypeObservable?.get()
                if ((dirtyFlags and 0x188L) != 0L) {
                    val isMultiCity = tripType == TripType.MULTI_CITY
                    isRoundTrip = tripType == TripType.ROUND_TRIP
                    if ((dirtyFlags and 0x188L) != 0L) {
                        dirtyFlags = dirtyFlags or (if (isMultiCity) 4096L else 2048L)
                    }
                    if ((dirtyFlags and 0x188L) != 0L) {
                        // When the trip is not round trip, 2097664 adds 0x200 and 0x200000, which
                        // later choose the checked button and the arrival layout's visibility.
                        // Round trip adds neither bit.
                        dirtyFlags = dirtyFlags or (if (isRoundTrip) 4195328L else 2097664L)
                    }
                    multiCityVisibility = if (isMultiCity) View.VISIBLE else View.GONE
                }
                isOneWay = tripType == TripType.ONE_WAY
                if ((dirtyFlags and 0x200L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isOneWay) 16384L else 8192L)
                }
                // 32768 (0x8000) means the trip is not one-way, which makes the dates line also
                // read the return date. 65536 means one-way. Either bit opens the departure-date
                // read at 0x18000.
                if ((dirtyFlags and 0x18eL) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isOneWay) 65536L else 32768L)
                }
                if ((dirtyFlags and 0x200000L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isOneWay) 262144L else 131072L)
                }
            }
            if ((dirtyFlags and 0x190L) != 0L) {
                // read viewModel.flightsLiveData
                val flightsLiveData = viewModel?.flightsLiveData
                updateLiveDataRegistration(4, flightsLiveData)
                val flights = flightsLiveData?.value
                // adding flights is dimmed once six flights are listed
                val isFlightLimitReached = flights != null && flights.size == 6
                if ((dirtyFlags and 0x190L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isFlightLimitReached) 1048576L else 524288L)
                }
                // This is an equality test, so a null list or any count other than six keeps alpha
                // at 1.0. For example, five flights give 1.0 and six give 0.4.
                addFlightAlpha = if (isFlightLimitReached) 0.4f else 1.0f
            }
            if ((dirtyFlags and 0x1a0L) != 0L) {
                // read viewModel.travellersText
                val travellersText = viewModel?.travellersText
                updateRegistration(5, travellersText)
                travellers_text_value = travellersText?.get()
            }
            if ((dirtyFlags and 0x1c0L) != 0L) {
                // read viewModel.departureTitle
                val departureTitle = viewModel?.departureTitle
                updateRegistration(6, departureTitle)
                departure_title_value = departureTitle?.get()
            }
        }

        // Runs only when the trip-type branch set 0x8000 or 0x10000, that is, when the trip type,
        // either date, the view model or a full rebind was dirty. For a trip that is not one-way
        // with departure X, the prefix becomes X followed by two spaces, a bullet and two spaces.
        if ((dirtyFlags and 0x18000L) != 0L) {
            // read viewModel.departureDate
            val departureDate = viewModel?.departureDate
            updateRegistration(1, departureDate)
            departure_date_value = departureDate?.get()
            string_separated = if ((dirtyFlags and 0x8000L) != 0L) departure_date_value + "  \u2022  " else null
        }
        var datesRangeValue: String? = null
        if ((dirtyFlags and 0x8000L) != 0L) {
            // read viewModel.returnDate
            val returnDate = viewModel?.returnDate
            updateRegistration(2, returnDate)
            // For departure X and return Y, the range reads X, two spaces, a bullet, two spaces,
            // then Y. One-way trips skip this read and show the departure date alone.
            datesRangeValue = string_separated + returnDate?.get()
        }
        // 0x200 is set only when the trip is not round trip, so this picks one-way or multi-city.
        // Round trip is filled in below, and the value is 0 when the trip type was not re-read.
        var checkedTripTypeId = if ((dirtyFlags and 0x200L) != 0L) {
            if (isOneWay) R.id.btOneWayTrip else R.id.btMultiCity
        } else {
            0
        }
        // The arrival layout stays visible unless 0x200000 (not round trip) is set and the trip is
        // also not one-way. So one-way gives VISIBLE, and any trip type that is neither round trip
        // nor one-way gives GONE.
        var layoutVisibility = View.GONE
        if ((dirtyFlags and 0x200000L) == 0L || isOneWay) {
            layoutVisibility = View.VISIBLE
        }
        val tripTypeFlags = dirtyFlags and 0x188L
        val layoutArrivalVisibility: Int
        if (tripTypeFlags != 0L) {
            if (isRoundTrip) {
                checkedTripTypeId = R.id.btRoundTrip
            }
            // Round trip always shows the arrival layout. The else branch's values are never
            // applied, because the view writes below also test tripTypeFlags.
            layoutArrivalVisibility = if (isRoundTrip) View.VISIBLE else layoutVisibility
        } else {
            checkedTripTypeId = 0
            layoutArrivalVisibility = 0
        }
        val datesFlags = dirtyFlags and 0x18eL
        // Uses the 0x18e mask, so a change to either date refreshes this text, not only a change
        // of trip type.
        val datesTextValue = if (datesFlags != 0L) {
            if (isOneWay) departure_date_value else datesRangeValue
        } else {
            null
        }
        // Listeners are attached only under the full-rebind bit 256, which only invalidateAll
        // sets, so swapping the view model keeps the same listeners. They read viewModel at the
        // moment of each click.
        if ((dirtyFlags and 0x100L) != 0L) {
            this.addFlightView.setOnClickListener(addFlightListener)
            this.arrivalText.setOnClickListener(arrivalListener)
            this.datesText.setOnClickListener(datesListener)
            this.departureText.setOnClickListener(departureListener)
            this.tripTypeMultiCity.setOnClickListener(multiCityListener)
            this.passengersView.setOnClickListener(passengersListener)
            this.tripTypeOneWay.setOnClickListener(oneWayListener)
            this.tripTypeRoundTrip.setOnClickListener(roundTripListener)
            this.searchButton.setOnClickListener(searchListener)
            this.swapLocationsIcon.setOnClickListener(swapLocationsListener)
        }
        // The trip type drives four views at once: the arrival layout's visibility, the add-flight
        // view and the flight list (shown only for multi-city), and the checked radio button.
        if (tripTypeFlags != 0L) {
            this.layoutArrivalMultiCity.setVisibility(layoutArrivalVisibility)
            this.addFlightView.setVisibility(multiCityVisibility)
            this.rvFlights.setVisibility(multiCityVisibility)
            RadioGroupBindingAdapter.setCheckedButton(this.tripTypeGroup, checkedTripTypeId)
        }
        // Alpha follows the flight count only on builds at API 11 or above, where View.setAlpha
        // exists.
        if ((dirtyFlags and 0x190L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.addFlightView.setAlpha(addFlightAlpha)
        }
        // Each text write uses the same mask as its read above, so a text view is only touched
        // when its source field, the view model or a full rebind is dirty.
        if ((dirtyFlags and 0x181L) != 0L) {
            TextViewBindingAdapter.setText(this.arrivalText, arrival_title_value)
        }
        if (datesFlags != 0L) {
            TextViewBindingAdapter.setText(this.datesText, datesTextValue)
        }
        if ((dirtyFlags and 0x1c0L) != 0L) {
            TextViewBindingAdapter.setText(this.departureText, departure_title_value)
        }
        if ((dirtyFlags and 0x1a0L) != 0L) {
            TextViewBindingAdapter.setText(this.passengersView, travellers_text_value)
        }
    }

    /**
     * Lists the views found by resource id and their slots in the mapped array. Slots 15 to 17 are
     * what the constructor casts to the filter group, the popular-locations text and its
     * RecyclerView.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.topView, 15)
            sViewsWithIds.put(R.id.tvPopularLocations, 16)
            sViewsWithIds.put(R.id.rvPopularLocations, 17)
        }
    }
}
