/*
 * Hotel search screen. It binds HotelViewModel to the layout, shows a single-column list of
 * popular destinations, and opens guest, calendar and location pickers for results. onCreate
 * starts the popular-locations load on the view model's scope, and the result comes back through
 * popularLocations to HotelFragmentHandler type 2. Navigation steps go to type 1, and a tapped
 * destination goes to type 0. binding is set in onCreateView, and preferences and analyticsManager
 * must be assigned before onViewCreated and onResume read them.
 */
package destination.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.SearchBindingBase
import app.preferences.Preferences
import app.preferences.DefaultPreferences
import app.search.HiltFragment
import calendar.FunctionObserver
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.changeStatusBarColorTo
import com.syralor.nearme.util.resetStatusBarColor
import com.syralor.nearme.util.setWishesMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.ui.FlightLocComparator
import location.ui.SearchStep

class HotelFragment : HiltFragment(3) {

    lateinit var binding: SearchBindingBase

    val viewModel: HotelViewModel by viewModels()

    lateinit var preferences: Preferences
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Created once per fragment instance, so the same adapter is reused if the view is recreated.
     */
    val popularLocationsAdapter by lazy { DestinationAdapter(FlightLocComparator(2)) }


    /**
     * Registered as fields during construction, as the Activity Result API requires registration
     * before the fragment is created. Each launcher gets its own ActivityResultHandler index: 0
     * for guests, 1 for calendar, 2 for location.
     */
    val guestsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    val calendarLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = this.viewModel
        // The application context is used so the background load holds no reference to the
        // fragment or activity.
        val context = requireContext().applicationContext
        // Launched on the view model's scope with the IO dispatcher, so the load is tied to the
        // view model rather than the view and ends when HotelViewModel.onCleared cancels its job.
        viewModel.viewModelScope.launch(Dispatchers.IO) { PopularLocationsLoader(context, viewModel, null).invokeSuspend(Unit) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hotel, container, false)
        binding.setViewModel(viewModel)
        // With the view's lifecycle owner, bound LiveData stops updating once the view is
        // destroyed, even while the fragment itself remains.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so the status bar is recoloured only while this screen is resumed.
        resetStatusBarColor()
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColorTo(R.color.blue_dark)
        analyticsManager.sendScreenViewEvent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires DefaultPreferences; any other Preferences implementation throws
        // ClassCastException here.
        val repoPrefs = preferences as DefaultPreferences
        val guests = repoPrefs.getHotelGuests()
        // Guests text is filled here from stored preferences because it needs a Context for its
        // strings; the view model's init sets only destination and dates.
        viewModel.updateGuestsText(requireContext(), guests)
        setWishesMsg(binding.topView.tvWishMsg)

        val popularLocationsList = binding.rvPopularLocations
        popularLocationsList.adapter = popularLocationsAdapter
        popularLocationsList.layoutManager = GridLayoutManager(requireContext(), 1)

        // Observers bound to viewLifecycleOwner are removed with the view, so a recreated view
        // registers fresh ones without duplicates.
        viewModel.navigationEvents.observe(viewLifecycleOwner, FunctionObserver(0x11, HotelFragmentHandler(1, this)))
        viewModel.popularLocations.observe(viewLifecycleOwner, FunctionObserver(0x11, HotelFragmentHandler(2, this)))
        // A tapped destination goes to handler type 0, which stores it and presses the search
        // button.
        popularLocationsAdapter.itemListener = HotelFragmentHandler(0, this)
    }

    companion object {
        const val DEFAULT_ID = 0x00
    }
}
