/*
 * Account settings with two tap targets, both handled by SettingsClickHandler and told apart by
 * index. Each time the screen returns to the foreground, it reports a screen view.
 */
package com.syralor.nearme.modules.common.profile

import android.os.Bundle
import android.view.View
import app.account.SettingsClickHandler
import app.base.HiltBaseActivity
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.setSafeOnClickListener

/**
 * Account settings: close, and delete data (the confirm sheet).
 */
class AccountSettingsActivity : HiltBaseActivity(6) {
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_settings)
        // The !! fails fast if the layout lacks either view. Index 0 and 1 select which action the
        // shared handler runs.
        findViewById<View>(R.id.ivClose)!!.setSafeOnClickListener(SettingsClickHandler(this, 0))
        findViewById<View>(R.id.tvDeleteData)!!.setSafeOnClickListener(SettingsClickHandler(this, 1))
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }
}
