/*
 * Handles the guests screen's actions, chosen by index: 0 closes the screen, 1 saves the view
 * model's guests and returns them to the caller, and any other index shows its argument as a
 * toast.
 */
package app.guests

import android.content.Intent
import android.view.View
import app.preferences.DefaultPreferences
import com.google.gson.Gson
import com.syralor.nearme.modules.hotel.guest.GuestsActivity
import com.syralor.nearme.util.showToast

class GuestsClickHandler(private val index: Int, private val activity: GuestsActivity) :
    (Any?) -> Unit {

    fun invoke(view: View) {
        when (index) {
            0 -> activity.finish()
            else -> {
                val hotel = activity.viewModel.guests()

                val rental = activity.dataProvider as DefaultPreferences
                val json = Gson().toJson(hotel)
                // The guests are stored as Gson JSON under "hotel_guests"; apply() writes to disk
                // asynchronously, so finishing right after does not wait for the write.
                rental.prefs.edit().putString("hotel_guests", json).apply()
                val intent = Intent()
                intent.putExtra("result", hotel)
                // -1 is Activity.RESULT_OK, so the caller receives the "result" extra as a
                // success.
                activity.setResult(-1, intent)
                activity.finish()
            }
        }
    }

    override fun invoke(t: Any?) {
        when (index) {
            0 -> invoke(t as View)
            1 -> invoke(t as View)
            else -> activity.showToast(t as String)
        }
    }
}
