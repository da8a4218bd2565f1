/*
 * Lets the user set adult, child and infant counts and a travel class, then saves and returns
 * them. The saved traveller details preselect a class in the adapter. The adapter starts with
 * every TravellerOption, and any flightClasses list the view model posts replaces those items. The
 * counts live in the view model's observable fields, which the layout binds. Apply copies the
 * counts and the selected class into the saved details, writes them as JSON under
 * "traveller_details" and returns them.
 */
package com.syralor.nearme.modules.flight.passenger

import android.content.Intent
import android.os.Bundle
import app.preferences.DefaultPreferences
import com.google.gson.Gson
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.HiltBaseActivity
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.setSafeOnClickListener
import com.syralor.nearme.util.showToast
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GuestsBindingBase
import javax.inject.Inject
import app.preferences.Preferences
import app.travellers.OptionAdapter
import app.travellers.TravellerOption
import app.travellers.TravellerViewModel

@AndroidEntryPoint
class PassengerActivity : HiltBaseActivity(11) {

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

        val travellerDetails = preferences.travellerDetails
        // The saved class is marked before any items are set, so the first rows drawn already show
        // it as selected.
        adapter.selected = travellerDetails.classType
        adapter.notifyDataSetChanged()

        binding?.classList?.let {
            it.adapter = adapter
            // Tells RecyclerView that item changes never resize the list view itself, so it can
            // skip relayout of the view.
            it.setHasFixedSize(true)
        }

        // Starts with every enum constant in declaration order until the view model posts its own
        // list.
        val flightClass = TravellerOption.entries.toMutableList()
        adapter.setItems(flightClass)


        viewModel.flightClasses.observe(this, ::updateAdapter)
        // The counts' refusals (too many travellers, more infants than adults).
        viewModel.errorEvent.observe(this) { showToast(getString(it)) }

        // The counts and the adapter's current selection are saved and returned under "data". Back
        // closes without writing anything.
        binding?.applyButton?.setSafeOnClickListener {
            val type = adapter.selected
            // The three counts go into the first three parameters of copy by position. Each !!
            // throws NullPointerException if its observable field holds null.
            val traveller = travellerDetails.copy(viewModel.adultCount.get()!!, viewModel.childCount.get()!!, viewModel.infantCount.get()!!, classType = type)
            (preferences as DefaultPreferences).prefs.edit().putString("traveller_details", Gson().toJson(traveller)).apply()
            setResult(RESULT_OK, Intent().putExtra("data", traveller))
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
