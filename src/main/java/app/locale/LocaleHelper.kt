package app.locale

import android.content.Context
import java.util.Locale

/**
 * Sets the app's language: stores it where the localization delegate reads it when the app's
 * screens are created, and makes it the default locale.
 */
object LocaleHelper {
    @JvmStatic
    fun setLocale(context: Context, locale: Locale) {
        context.getSharedPreferences("pref_language", Context.MODE_PRIVATE).edit()
            .putString("key_language", locale.toString()).apply()
        Locale.setDefault(locale)
    }
}
