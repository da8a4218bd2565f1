/*
 * Handles the calendar screen's clicks and selection changes for CalendarActivity, with caseIndex
 * fixed at construction choosing the behaviour. Indexes 0 to 4 cast the argument to a View and run
 * the same index through onClick. Any other index treats the argument as a nullable Boolean that
 * refreshes the selection. Index 4 checks the pick-up and drop-off times, saves the selection to
 * preferences, then finishes with result 104.
 */
package calendar

import logging.AppLog
import android.content.Intent
import android.view.View
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import com.syralor.nearme.modules.common.calendar.CalendarActivity
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.makeGone
import com.syralor.nearme.util.makeVisible
import com.syralor.nearme.util.showToast
import java.util.Objects

class CalendarClickHandler(private val activity: CalendarActivity, private val caseIndex: Int) :
    (Any?) -> Unit {
    /**
     * Each index from 0 to 4 needs a View argument, or the cast throws.
     */
    override fun invoke(p1: Any?) {

        when (caseIndex) {
            0 -> (p1 as View).onClick()
            1 -> (p1 as View).onClick()
            2 -> (p1 as View).onClick()
            3 -> (p1 as View).onClick()
            4 -> (p1 as View).onClick()
            else -> {
                // Only an explicit true refreshes; null or false does nothing.
                if ((p1 as Boolean?) == true) {
                    activity.apply {
                        onDatesSelected()
                        binding.calendar.notifyCalendarChanged()
                    }
                }
            }
        }
    }

    /**
     * Switches on caseIndex again: 0 closes the screen, 1 and 3 show and hide the date range
     * panel, 2 forwards a click to the right container, and any other index validates and saves.
     */
    private fun View.onClick() {
        when (caseIndex) {
            0 -> {
                activity.apply {
                    finish()
                }
            }
            1 -> {
                activity.apply { binding.dateRange.root.makeVisible() }
            }

            2 -> {
                activity.apply {
                    binding.rightContainer.performClick()
                }
            }

            3 -> {
                activity.apply {
                    binding.dateRange.root.makeGone()
                }
            }

            else -> {
                // The picker value is used as the hour of day, with minutes set to 0.
                val pickUpTime = activity.binding.dateRange.pickUpPicker.value

                // check if pickup date time is before min allowed pickup date time allowed or not
                val selectedPickUpDateTime =
                    activity.dateSelection.startDate?.atTime(pickUpTime, 0)
                // The check uses minute 1 of the chosen hour, so with a minimum of 10:30 a pick-up
                // hour of 10 (10:01) is rejected, while with a minimum of 10:00 it passes; without
                // a start date the check is skipped.
                selectedPickUpDateTime?.withMinute(1)?.let { pickUP ->
                    if (pickUP.isBefore(DateTimeUtils.allowedMinimumPickUpDateTime)) {
                        val errorMsg =
                            "${activity.getString(R.string.today_pick_up_time_error)} ${
                                DateTimeUtils.formatDateTime(DateTimeUtils.allowedMinimumPickUpDateTime)
                            }"
                        activity.showToast(errorMsg)
                        // Leaves onClick without saving or finishing, so the screen stays open.
                        return
                    }
                }

                // without an end date the drop-off falls on the pick-up date
                val dropOffDate = activity.dateSelection.endDate ?: activity.dateSelection.startDate

                val dropOffTime: Int = activity.binding.dateRange.dropOffPicker.value

                val selectedDropOffDateTime = dropOffDate?.atTime(dropOffTime, 0)

                // The drop-off must be at least one hour after pick-up: for a 10:00 pick-up, 11:00
                // gives 10:00, which passes, while 10:00 gives 9:00, which is rejected.
                selectedDropOffDateTime?.minusHours(1)?.let {
                    if (it.isBefore(selectedPickUpDateTime)) {
                        activity.showToast(activity.getString(R.string.drop_off_time_error))
                        return
                    }
                }

                val selectedDate =

                    if (selectedPickUpDateTime != null && selectedDropOffDateTime != null) {
                        // A model is built only when both date-times exist; otherwise null is what
                        // gets saved.
                        SelectedDateTimeModel(
                            selectedPickUpDateTime,
                            selectedDropOffDateTime
                        )

                    } else null

                // debug log of the date selection being saved
                AppLog.tag("saveDateAndTime")
                Objects.toString(selectedDate)
                AppLog.d()
                activity.preferences.setCarDateModel(selectedDate)
                // The result Intent carries no extras; the selection is passed on only through
                // preferences.
                activity.setResult(104, Intent())
                activity.finish()
            }
        }

    }

}
