package app.travellers

import androidx.annotation.StringRes
import com.syralor.nearme.R

/**
 * The flight cabin classes: code is the cabin's segment in the flight search URL, titleRes its
 * label.
 */
enum class TravellerOption(val code: String, @StringRes val titleRes: Int) {
    ECONOMY("economy", R.string.economy),
    PREMIUM("premium", R.string.premium_economy),
    BUSINESS("business", R.string.business),
    FIRST("first", R.string.first_class),
}
