/*
 * Hosts a guest selection screen: it binds the layout to GuestSelectorViewModel and sends all
 * interaction through GuestsClickHandler instances built with this activity and a different
 * integer. The close button uses 0, the apply button uses 1, and observing the view model's
 * message LiveData uses 2. The handling logic is kept out of the activity itself. Each resume
 * sends a screen-view event.
 */
package com.syralor.nearme.modules.hotel.guest

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.HiltBaseActivity
import app.databinding.GuestSelectorBaseBinding
import app.preferences.Preferences
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.setSafeOnClickListener
import app.guests.GuestsClickHandler
import guestselector.GuestSelectorViewModel
import javax.inject.Inject

class GuestsActivity : HiltBaseActivity(14) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var dataProvider: Preferences
    private var binding: GuestSelectorBaseBinding? = null
    val viewModel: GuestSelectorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_guests)
        binding?.viewModel = viewModel
        // The layout's LiveData bindings only update while a lifecycle owner is attached.
        binding?.lifecycleOwner = this
        setContentView(binding?.root)
        viewModel.message.observe(this, GuestsClickHandler(2, this))
        binding?.closeButton?.setSafeOnClickListener(GuestsClickHandler(0, this))
        binding?.applyButton?.setSafeOnClickListener(GuestsClickHandler(1, this))
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }
}
