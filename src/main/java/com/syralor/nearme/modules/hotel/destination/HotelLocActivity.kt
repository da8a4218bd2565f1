/*
 * Hosts a destination search screen: it inflates the layout through data binding, gives the layout
 * the SearchViewModel, and attaches a lazily built DestinationListAdapter to the results list. The
 * activity holds no handling logic of its own. Result updates, debounced text input, clear-button
 * taps and list item taps each go to a LocCallback built with this activity and a different
 * integer. Each resume sends a screen-view event.
 */
package com.syralor.nearme.modules.hotel.destination

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.HiltBaseActivity
import app.databinding.SearchBaseBinding
import app.preferences.Preferences
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.onDebounceTextListener
import com.syralor.nearme.util.setSafeOnClickListener
import com.syralor.nearme.util.showSoftKeyboard
import hotelsearch.LocCallback
import destinationlist.DestinationListAdapter
import hotelsearch.SearchViewModel
import javax.inject.Inject

class HotelLocActivity : HiltBaseActivity(13) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var dataProvider: Preferences

    var binding: SearchBaseBinding? = null
    val viewModel: SearchViewModel by viewModels()
    val adapter by lazy { DestinationListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hotel_loc)
        // The layout's LiveData-backed expressions only refresh while a lifecycle owner is set.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        setContentView(binding?.root)
        // First access to the lazy adapter happens here, so it is created at this point.
        binding?.resultsList?.adapter = adapter
        binding?.searchInput?.showSoftKeyboard()
        // The observer is tied to this activity's lifecycle, so it stops receiving results once
        // the activity is destroyed.
        viewModel.results.observe(this, LocCallback(this, 3))
        binding?.searchInput?.onDebounceTextListener(lifecycle, LocCallback(this, 0))
        binding?.clearButton?.setSafeOnClickListener(LocCallback(this, 1))
        adapter.itemListener =
            LocCallback(this, 2)
    }


    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

}
