/*
 * Shows the about layout through data binding and closes when its image is tapped. Each time it
 * returns to the foreground, it reports a screen view.
 */
package com.syralor.nearme.modules.common.about

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.HiltBaseActivity
import app.databinding.BaseItemBinding
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager

/**
 * About: the app's version (activity_about); the image closes the screen.
 */
class AboutActivity : HiltBaseActivity(0) {
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: BaseItemBinding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        binding.imageView.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Sent from onResume, so coming back from another screen counts as a new view.
        analyticsManager.sendScreenViewEvent(this)
    }
}
