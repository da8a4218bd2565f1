/*
 * Collects Android helpers for the screen, localized labels, bundled JSON, dates, the keyboard and
 * network state. The screen size has two paths. Before Android R, getDisplay and getSize read the
 * WindowManager's default display and its real size. From R on, they use a display context and the
 * current window metrics minus system insets. getRealLanguage reads the bundled "languages.json"
 * through getJsonFromAssets and filters it by language codes. The remaining helpers stand alone
 * and keep no state.
 */
package com.syralor.nearme.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Insets
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import androidx.core.hardware.display.DisplayManagerCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.LanguageModel
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class Common {


    companion object {


        @RequiresApi(Build.VERSION_CODES.R)
        private fun getDisplayPostR(context: Context): Display? {
            var context = context
            val defaultDisplay: Display = DisplayManagerCompat.getInstance(context)
                .getDisplay(Display.DEFAULT_DISPLAY)!!
            context = context.createDisplayContext(defaultDisplay)
            return context.display
        }

        private fun getDisplayPreR(windowManager: WindowManager): Display? {
            return windowManager.defaultDisplay
        }

        @RequiresApi(Build.VERSION_CODES.R)
        private fun getSizePostR(windowManager: WindowManager): Point? {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            val windowInsets = windowMetrics.windowInsets
            var insets = windowInsets.getInsets(WindowInsets.Type.navigationBars())
            val displayCutout = windowInsets.displayCutout
            if (displayCutout != null) {
                // Insets.max takes the maximum per side, so a cutout and a navigation bar on the
                // same edge are not subtracted twice.
                insets = Insets.max(
                    insets,
                    Insets.of(
                        windowInsets.displayCutout!!.safeInsetLeft,
                        windowInsets.displayCutout!!.safeInsetTop,
                        windowInsets.displayCutout!!.safeInsetRight,
                        windowInsets.displayCutout!!.safeInsetBottom
                    )
                )
            }
            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom
            return Point(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
        }

        @SuppressLint("ObsoleteSdkInt")
        private fun isRealDisplaySizeAvailable(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
        }

        private fun getDisplay(context: Context, windowManager: WindowManager): Display? {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                getDisplayPreR(windowManager)
            } else {
                getDisplayPostR(context)
            }
        }


        /**
         * Leaves the Point at 0,0 when display is null, so callers get a zero size rather than
         * null.
         */
        private fun getSizePreR(display: Display?): Point? {
            val size = Point()
            if (isRealDisplaySizeAvailable()) {
                display?.getRealSize(size)
            } else {
                display?.getSize(size)
            }
            return size
        }

        private fun getSize(forWhichDisplay: Display?, windowManager: WindowManager): Point? {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                getSizePreR(forWhichDisplay)
            } else {
                getSizePostR(windowManager)
            }
        }

        /**
         * The JVM name keeps this wrapper from clashing with the extension below, since both
         * compile to a static taking (Context, String).
         */
        @JvmName("checkAndGetCorrespondingStringOf")
        fun checkAndGetCorrespondingString(context: Context, key: String) = context.checkAndGetCorrespondingString(key)

        /**
         * Maps known English labels to localized string resources. Matching ignores case because
         * lowercase() is locale-independent, so "A/C" finds R.string.ac3. Any unknown key is
         * returned unchanged, with its original casing.
         */
        fun Context.checkAndGetCorrespondingString(key: String): String {
            return when (key.lowercase()) {
                "show less" -> getString(R.string.showless)
                "non-airport","non_airport" -> getString(R.string.nonairport)
                "agency" -> getString(R.string.agency)
                "manual" -> getString(R.string.manual)
                "transmission" -> getString(R.string.transmission)
                "carclass" -> getString(R.string.carclass)
                "a/c" -> getString(R.string.ac3)
                "doors" -> getString(R.string.doors)
                "price" -> getString(R.string.price)
                "distance" -> getString(R.string.distance)
                "air conditioning" -> getString(R.string.ac)
                "recommended" -> getString(R.string.recommended)
                "automatic" -> getString(R.string.automatic)
                "or similar" -> getString(R.string.orsimilar)
                "more deals from" -> getString(R.string.moredeals)
                "aircon" -> getString(R.string.ac2)
                "shuttle" -> getString(R.string.shuttle)

                else -> key
            }
        }

        /**
         * Reads the whole asset into memory as UTF-8 text. Returns null after printing the stack
         * trace if opening or reading fails.
         */
        fun getJsonFromAssets(context: Context, fileName: String): String? {
            return try {

                val `is` = context.assets.open(fileName)
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()


                // byte buffer into a string
                val json = String(buffer, Charset.forName("UTF-8"))
                json
            } catch (ex: IOException) {
                ex.printStackTrace()
                null
            }
        }

        /**
         * Returns every entry from languages.json whose language_code equals one of the codes in
         * it1. Results follow the order of it1, and codes repeated in it1 add their matches again.
         * The comparison is case-sensitive.
         */
        fun getRealLanguage(context: Context, it1: List<String>): List<LanguageModel>{
            val jsonFileString: String? = getJsonFromAssets(context, "languages.json")

            val gson = Gson()

            // An anonymous TypeToken subclass keeps the generic ArrayList<LanguageModel> type, so
            // Gson builds LanguageModel objects rather than maps.
            val listPersonType = object : TypeToken<ArrayList<LanguageModel>>() {}.type

            val languagesObject: List<LanguageModel> = gson.fromJson(jsonFileString, listPersonType)
            val temp = ArrayList<LanguageModel>()
            for (language in it1){
                temp.addAll(languagesObject.filter { it.language_code!=null && it.language_code.equals(language)})
            }
            return temp
        }

        /**
         * Picks the pre-R or post-R path on both steps; on R and later the display argument is not
         * used by getSize.
         */
        fun getScreenResolution(context: Context): Point? {

            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = getDisplay(context,wm)
            return getSize(display, wm)
        }
        fun getToday(): String {
            val calendar = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // get today date
            return dateFormat.format(calendar.time)

        }

        fun getTommorrow(): String {

            val calendar = Calendar.getInstance()
            // Calendar.add also rolls the larger fields, so the last day of a year moves to the
            // first day of the next one.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            // get tomorrow date
            return dateFormat.format(calendar.time)

        }

        fun hideKeyboard(activity: Activity) {

            // Use the window of the activity's content root view to hide the keyboard.
            val rootView = activity.findViewById<View>(android.R.id.content)
            // The content view can be absent before setContentView, in which case nothing is done.
            if (null != rootView) {
                val imm: InputMethodManager = activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(rootView.windowToken, 0)
            }
        }

        @SuppressLint("MissingPermission")
        fun isInternetAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Either a missing active network or missing capabilities means no connection.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            // Reports true for Wi-Fi, cellular or Ethernet transports only; other transports such
            // as VPN-only or Bluetooth give false. Internet validation is not checked.
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }

    }
}
