/*
 * Lets the user pick hotel check-in and check-out dates on a calendar spanning this month and the
 * next twelve. The saved hotelDateModel preloads selectedRange and chooses the first month shown.
 * The day binder is given this activity and the drawables for single, start, middle and end days.
 * selectedRange is a public var and updateDateLabels is public, so both can be changed and
 * refreshed from outside this class. Proceeding with both dates set saves them as JSON under
 * "hotel_date_model" and returns them.
 */
package com.syralor.nearme.modules.hotel.calendar

import android.content.Intent
import android.os.Bundle
import app.preferences.DefaultPreferences
import com.google.gson.GsonBuilder
import com.syralor.nearme.util.SelectedDateModelSerializer
import android.widget.TextView
import androidx.core.view.children
import app.base.HiltBaseActivity
import calendar.DateSelection
import calendar.MonthViewBinder
import calendar.CalendarViewUtils.requireDrawable
import com.kizitonwose.calendar.core.daysOfWeek
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.SelectedDateModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.util.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CalendarPickerBinding
import hotelcalendar.CalendarDayBinder
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject
import app.preferences.Preferences

@AndroidEntryPoint
class CalendarHotelActivity : HiltBaseActivity(12) {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Lazy, so inflation happens on first use in onCreate, once layoutInflater is usable.
     */
    val binding by lazy {
        CalendarPickerBinding.inflate(layoutInflater)
    }

    private val dateFormatter by lazy {
        // Gives the full weekday name, the day of the month without padding and the short month
        // name, in the default locale.
        DateTimeFormatter.ofPattern("EEEE, d MMM", Locale.getDefault())
    }

    var selectedRange = DateSelection(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val daysOfWeek = daysOfWeek()
        val weekDaysContainer = binding.toolbar
        // Expects the toolbar's children to be TextViews only, one per weekday in order. Any other
        // child fails the cast, and more than seven children run past daysOfWeek.
        weekDaysContainer.children.forEachIndexed { index, view ->
            (view as TextView).text =
                daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    .replaceFirstChar {
                        // Capitalises only the first character and leaves the rest as the locale
                        // gives it.
                        it.titlecase(
                            Locale.getDefault()
                        )
                    }
        }

        val startDrawable =
            requireDrawable(
                this,
                R.drawable.continuous_selected_bg_start
            ).apply {
                level = 5000
            }

        val endDrawable =
            requireDrawable(
                this,
                R.drawable.continuous_selected_bg_end
            ).apply {
                level = 5000
            }

        val middleDrawable =
            requireDrawable(
                this,
                R.drawable.calendar_continuous_selected_bg_middle
            )

        val singleDrawable =
            requireDrawable(
                this,
                R.drawable.calendar_single_selected_bg
            )

        binding.calendar.dayBinder = CalendarDayBinder(
            this,
            singleDrawable,
            startDrawable,
            middleDrawable,
            endDrawable
        )
        binding.calendar.monthHeaderBinder = MonthViewBinder(this, 2)
        val currentMonth = YearMonth.now()
        // Covers 13 months, from currentMonth through currentMonth.plusMonths(12). Weeks start on
        // the first entry of daysOfWeek, the same order used for the header labels.
        binding.calendar.setup(
            currentMonth,
            currentMonth.plusMonths(12),
            daysOfWeek.first()
        )
        // The first month shown is the saved check-in's.
        val displayMonth = preferences.hotelDateModel.start?.let { YearMonth.from(it) } ?: currentMonth
        binding.calendar.scrollToMonth(displayMonth)

        binding.dateRange.tvTitle.text = getString(R.string.select_dates)
        // Read a second time here; the earlier read only picked the month to show.
        val savedDate = preferences.hotelDateModel
        selectedRange = DateSelection(savedDate.start, savedDate.end)
        // Brings the labels and the button's alpha in line with the loaded range before any tap.
        updateDateLabels()

        binding.dateRange.ivBack.setSafeOnClickListener {
            finish()
        }

        // With either date missing, preferences stay unchanged and the screen stays open. The
        // saved dates are returned under "data".
        binding.btnProceed.setSafeOnClickListener {
            selectedRange.let { range ->
                if (range.startDate == null || range.endDate == null) {
                    // Both dates are needed before saving
                } else {
                    val dates = selectedRange.let {
                        SelectedDateModel(it.startDate, it.endDate)
                    }
                    // Registering SelectedDateModelSerializer makes the stored JSON follow its
                    // layout rather than Gson's default field reflection.
                    val json = GsonBuilder().registerTypeAdapter(SelectedDateModel::class.java, SelectedDateModelSerializer()).create().toJson(dates)
                    (preferences as DefaultPreferences).prefs.edit().putString("hotel_date_model", json).apply()
                    // The caller receives the same SelectedDateModel that was just saved.
                    setResult(RESULT_OK, Intent().putExtra("data", dates))
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.sendScreenViewEvent(this)
    }

    fun updateDateLabels() {
        val startText = selectedRange.startDate?.let { dateFormatter.format(it) }
        binding.startLabel.text = startText
        // With no end date, the end label repeats the start, so a lone check-in shows in both
        // labels. With neither date set, both texts are null, which a TextView shows as empty.
        binding.endLabel.text = selectedRange.endDate?.let { dateFormatter.format(it) } ?: startText
        // The button is at full opacity only when summary holds a value and is faded to half
        // otherwise. Alpha alone does not block taps, so the proceed handler checks the dates
        // itself.
        binding.btnProceed.alpha = if (selectedRange.summary.value != null) {
            1f
        } else {
            0.5f
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
