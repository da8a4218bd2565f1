/*
 * Click callback for the notification sheet: code 0 dismisses the sheet and any other code runs
 * its permission check; the clicked view is ignored.
 */
package app.notif

import android.view.View

class ClickHandler(notificationRequestSheet: NotificationRequestSheet, i: Int) :
    (View) -> Unit {

        val i: Int
        val notificationRequestSheet: NotificationRequestSheet

        init {
            this.i = i
            this.notificationRequestSheet = notificationRequestSheet
        }

        override fun invoke(o: View) {
            when (i) {
                0 -> notificationRequestSheet.dismiss()
                else -> notificationRequestSheet.checkNotification()
            }
        }
    }
