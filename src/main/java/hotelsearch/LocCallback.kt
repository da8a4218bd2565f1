package hotelsearch

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.preferences.DefaultPreferences
import com.google.gson.Gson
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.modules.hotel.destination.HotelLocActivity

/**
 * HotelLocActivity's callbacks, by kind: 0 searches the typed text, 1 clears it, 2 stores the
 * picked destination and returns it under "data", 3 shows the results found (none, and no
 * empty text, for blank text).
 */
class LocCallback(private val activity: HotelLocActivity, private val kind: Int) : (Any?) -> Unit, Observer<Any?> {

    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.viewModel.search(value as String)
            1 -> activity.binding?.searchInput?.text?.clear()
            2 -> {
                val destination = value as DestinationModel
                (activity.dataProvider as DefaultPreferences).prefs.edit()
                    .putString("hotel_destination", Gson().toJson(destination)).apply()
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", destination))
                activity.finish()
            }
            else -> {
                val results = value as List<DestinationModel>?
                activity.adapter.submitList(results.orEmpty())
                activity.binding?.emptyText?.visibility = if (results?.isEmpty() == true) View.VISIBLE else View.GONE
            }
        }
    }
}
