/*
 * The first-run screen. Its start button opens MainActivity and finishes this activity, so Back
 * from the main screen doesn't return here.
 */
package com.syralor.nearme.modules.common.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.core.app.ActivityCompat
import app.base.HiltBaseActivity
import com.syralor.nearme.R
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.modules.common.main.MainActivity

/**
 * Shown on the first run: its button leads on to the main screen.
 */
class OnBoardingActivity : HiltBaseActivity(5) {
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // requireViewById throws if the layout lacks btnStart, instead of handing back null.
        ActivityCompat.requireViewById<Button>(this, R.id.btnStart).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing here removes onboarding from the back stack.
            finish()
        }
    }
}
