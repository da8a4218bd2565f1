package com.syralor.nearme.modules.flight.passenger

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.HiltBaseActivity
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GuestsBindingBase
import javax.inject.Inject
import app.preferences.Preferences
import app.travellers.OptionAdapter
import app.travellers.TravellerOption
import app.travellers.TravellerViewModel

@AndroidEntryPoint
class PassengerActivity : HiltBaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var binding: GuestsBindingBase? = null

    private val viewModel by viewModels<TravellerViewModel>()

    private val adapter by lazy {
        OptionAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_passenger)
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        setContentView(binding?.root)

        // Read once when the screen opens. Apply copies this snapshot, so only classType changes
        // and the other fields keep these values.
        val travellerDetails = preferences.travellerDetails
        // The saved class is set on the adapter before it gets any items, so it shows as selected
        // from the start.
        adapter.selectedClass = travellerDetails.classType
        adapter.refreshSelection()

        binding?.classList?.let {
            it.adapter = adapter
            it.setHasFixedSize(true)
        }

        // The adapter starts with every TravellerOption. The flightClasses observer replaces this
        // list whenever it emits.
        val flightClass = TravellerOption.entries.toMutableList()
        adapter.setItems(flightClass)


        viewModel.flightClasses.observe(this, ::updateAdapter)

        // Only the adapter's current selection is saved. Back closes without writing anything.
        binding?.applyButton?.setSafeOnClickListener {
            val type = adapter.selectedClass
            preferences.travellerDetails = travellerDetails.copy(classType = type)
            finish()
        }
        binding?.backIcon?.setSafeOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

    private fun updateAdapter(list: List<TravellerOption>) {
        adapter.setItems(list)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
