/*
 * Android helpers for views, windows, images, animations, snackbars and time checks, plus a region
 * lookup that stores a RegionModel in preferences. setCountryAndLanguage runs the lookup only when
 * no region is stored yet. It first tries the SIM or network country from telephony and then goes
 * straight to setRegionVal. If that gives nothing, it chains two asynchronous HTTP calls (public
 * IP, then country for that IP) whose callbacks end in setRegionVal. setRegionVal matches the code
 * against a country list asset and writes preferences.region.
 */
package com.syralor.nearme.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.media.MediaDrm
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.transition.Fade
import androidx.transition.TransitionManager

import app.preferences.Preferences
import app.preferences.DefaultPreferences

import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.dataprovider.RegionModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import logging.AppLog

import java.io.IOException
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Locale
import java.util.UUID

import kotlin.random.Random

/**
 * Does nothing when the fragment is detached, because getActivity() then returns null; otherwise
 * it delegates to the Activity overload.
 */
fun Fragment.changeStatusBarColorTo(colorRes: Int) {
    val statusBar = getActivity()
    if (statusBar != null) statusBar.changeStatusBarColorTo(colorRes)
}

fun Fragment.resetStatusBarColor() {
    val fragment = getActivity()
    if (fragment != null) fragment.resetStatusBarColor()
}

/**
 * A null message is shown as the text "null", because toString() on a null String? returns that
 * string.
 */
fun Context.showToast(message:String?){
    Toast.makeText(this,message.toString(),Toast.LENGTH_SHORT).show()
}

/**
 * colorRes is a color resource id resolved through getColor. The system-bar-backgrounds flag is
 * added first because the window paints statusBarColor only while that flag is set.
 */
fun Activity.changeStatusBarColorTo(colorRes: Int) {
    val window = this.window
    if (window != null) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(colorRes)
    }
}

/**
 * Undoes changeStatusBarColorTo by clearing the flag and setting the color to 0, which is fully
 * transparent in ARGB.
 */
fun Activity.resetStatusBarColor() {
    val window = this.window
    if (window != null) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0
    }
}

/**
 * requireContext() throws IllegalStateException when the fragment is not attached to a context.
 */
fun Fragment.showToast(message:String?){
    Toast.makeText(this.requireContext(),message.toString(),Toast.LENGTH_SHORT).show()
}

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * A flags value of 0 passes no extra hide options.
 */
fun View.hideSoftKeyboard() {
    context?.inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * The keyboard is requested only if the view actually took focus. SHOW_IMPLICIT marks the request
 * as not explicitly made by the user.
 */
fun EditText.showSoftKeyboard() {
    if (requestFocus()) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Used by ViewGroup.inflate below, so any Context can supply an inflater.
 */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * Second step of the IP-based lookup, called by getCountryFromIP with the public IP. Its callbacks
 * run on OkHttp's background thread, so setRegionVal and the preferences write happen off the main
 * thread. On failure the error is only logged, so preferences.region stays null and a later
 * setCountryAndLanguage call starts the lookup again.
 */
private fun fetchCountryFromIP(ip: String, lan:String, context: Context, preferences: Preferences) {
    val client = OkHttpClient()
    val request = Request.Builder()
        .url(Constants.backendUrl("http://ip-api.com/") + "json/$ip")
        .build()

    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Log.e("Geo Lookup", "Failed to fetch location", e)
        }

        override fun onResponse(call: Call, response: Response) {
            val body = response.body?.string()
            body?.let {
                val json = JSONObject(it)
                // JSONObject(it) throws JSONException if the body is not a JSON object. A body
                // without countryCode falls back to "us".
                val countryCode = json.optString("countryCode", "us")
                setRegionVal(countryCode, lan, preferences, context)
                Log.d("Geo Lookup", "Country: $json")

            }

        }
    })
}

/**
 * Returns the SIM country, or else the network country, as a lowercase two-letter code. It returns
 * an empty string when neither gives a two-letter value, which makes the caller use the IP path.
 */
@SuppressLint("MissingPermission")
private fun getUserCountry(context: Context): String {
    try {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val simCountry = tm.simCountryIso
        if (simCountry != null && simCountry.length == 2) {
            return simCountry.lowercase()
        }

        // The network country is consulted only when the phone type is not CDMA.
        if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            val networkCountry = tm.networkCountryIso
            if (networkCountry != null && networkCountry.length == 2) {
                return networkCountry.lowercase()
            }
        }
    } catch (e: Exception) {
        // Any exception from the telephony lookup is logged and treated as no result.
        AppLog.logError()
    }
    return ""
}

/**
 * First step of the IP-based lookup: it reads "ip" from the JSON reply and passes it on. If
 * getString finds no "ip" or the body is not JSON, the exception is caught and logged, and the
 * chain stops there.
 */
private fun getCountryFromIP(lan:String, context: Context, preferences: Preferences) {
    val client = OkHttpClient()
    val request = Request.Builder()
        .url(Constants.backendUrl("https://api.ipify.org/") + "?format=json")
        .build()

    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Log.e("IP Lookup", "Failed to fetch IP", e)
        }

        override fun onResponse(call: Call, response: Response) {
            val body = response.body?.string()
            body?.let {
                try {
                    val json = JSONObject(it)
                    val publicIP = json.getString("ip")
                    Log.d("IP Lookup", "Public IP: $publicIP")
                    fetchCountryFromIP(publicIP, lan, context, preferences)
                } catch (e: Exception) {
                    Log.e("IP Lookup", "Failed to read IP", e)
                }

            }

        }
    })
}

/**
 * Returns the MediaDrm device-unique-id property for the scheme identified by the UUID built from
 * the two constants. Each byte becomes two uppercase hex digits, so bytes 0x0A, 0xFF give "0AFF".
 * Any exception, including an unsupported scheme, yields null.
 */
fun getUUId(): String? {
    return try {
        val wideVineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
        val wvDrm = MediaDrm(wideVineUuid)
        try {
            val wideVineId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            wideVineId.joinToString(transform = { "%02X".format(it) })
        } finally {
            // release() in finally frees the MediaDrm instance even when reading the property
            // throws.
            wvDrm.release()
        }
    } catch (ignored: java.lang.Exception) {
        null
    }
}

/**
 * Uses Coil's app-wide singleton loader and shows the same placeholder drawable while loading and
 * on error, with a 100 ms crossfade. The request runs asynchronously and is bound to this view as
 * its target.
 */
fun ImageView.fetchimage( url:String){
    val imageLoader = Coil.imageLoader(this.context)
    val request = ImageRequest.Builder(this.context)
        .target(this)
        .data(url)
        .crossfade(100)
        .placeholder(R.drawable.ic_car_placeholder)
        .error(R.drawable.ic_car_placeholder)
        .build()
    imageLoader.enqueue(request)
}

/**
 * Builds a new ImageLoader on every call, with an SVG decoder and cache headers ignored. The
 * request's decoderFactory forces SvgDecoder for every result whatever its type. The listener is
 * empty, so the caller gets no result signal; fetchSvg is the variant that reports progress.
 */
fun AppCompatImageView.setSvg(context: Context, url: String){
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .respectCacheHeaders(false)
        .build()
    val request = ImageRequest.Builder(context)
        .target(this)
        .data(url)
        .decoderFactory { result, options, _ -> SvgDecoder(result.source, options, true) }
        .listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {}
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
            override fun onError(request: ImageRequest, result: ErrorResult) {}
            override fun onCancel(request: ImageRequest) {}
        })
        .build()
    imageLoader.enqueue(request)
}

/**
 * loader gets true before the request is queued and false when the request succeeds, fails or is
 * cancelled.
 */
fun AppCompatImageView.fetchSvg(context: Context, url: String, loader:(Boolean)->Unit?) {
    loader.invoke(true)
    // The loader setup matches setSvg. A fresh ImageLoader per call means each call has its own
    // memory cache and no cached image is reused between calls.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .respectCacheHeaders(false)
        .build()
    val request = ImageRequest.Builder(context)
        .target(this)
        .data(url)
        .decoderFactory { result, options, _ -> SvgDecoder(result.source, options, true) }
        .listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {

            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                loader.invoke(false)
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
                loader.invoke(false)
            }

            override fun onCancel(request: ImageRequest) {
                loader.invoke(false)
            }
        })
        .build()
    imageLoader.enqueue(request)
}

/**
 * Reads the application label declared in the manifest.
 */
val Context.appName: String
    get() = applicationInfo.loadLabel(packageManager).toString()

/**
 * cornerRadii takes eight values, an x and a y radius for each corner, clockwise from top-left.
 * Each argument fills both values, so corners are circular; setCornerRadius(tl = 8f) rounds only
 * the top-left corner.
 */
fun GradientDrawable.setCornerRadius(tl: Float = 0f, tr: Float = 0f, br: Float = 0f, bl: Float = 0f) {
    cornerRadii = floatArrayOf(tl, tl, tr,tr, br, br, bl, bl)
}

fun TextView.setTextColorRes(@ColorRes textColorRes: Int) = setTextColor(context.getColorCompat(textColorRes))


/**
 * Fades alpha from 1 to 0 over 1000 ms. Setting GONE at the end keeps the view from reappearing at
 * full alpha once the animation stops, and done runs after that.
 */
fun View.fadeOutAnim(done:(()->Unit)?=null){
    val popOut= AlphaAnimation(1f,0f)
    popOut.duration=1000
    popOut.setAnimationListener(object:Animation.AnimationListener{
        override fun onAnimationStart(p0: Animation?) {
        }

        override fun onAnimationEnd(p0: Animation?) {
            visibility=View.GONE
            done?.invoke()
        }

        override fun onAnimationRepeat(p0: Animation?) {
        }

    })
    startAnimation(popOut)
}

/**
 * A null receiver does nothing. The parent cast throws when the view has no ViewGroup parent.
 * beginDelayedTransition must come before the visibility change so that the change is captured and
 * animated.
 */
fun View?.fadeTransition(visibility: Int, duration: Long = 250) {
    if (this != null) {
        val transition = Fade()
        transition.setDuration(duration)
        transition.addTarget(this)
        TransitionManager.beginDelayedTransition(this.parent as ViewGroup, transition)
        this.visibility = visibility
    }
}

/**
 * The view is made visible right away, so the popup animation is seen.
 */
fun View.popAnim(){
    val popAnim= AnimationUtils.loadAnimation(context, R.anim.popup)
    startAnimation(popAnim)
    makeVisible()
}

/**
 * When popup_out ends, the view becomes GONE.
 */
fun View.popOutAnim(){
    val popOut=AnimationUtils.loadAnimation(context, R.anim.popup_out)
    this.startAnimation(popOut)
    popOut.setAnimationListener(object:Animation.AnimationListener{
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            makeGone()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

    })
}

/**
 * Plays slide_up, then sets the view GONE and calls done, in that order.
 */
fun View.slideUpAnimGone(done:(()->Unit)?=null){
    val popOut=AnimationUtils.loadAnimation(context, R.anim.slide_up)
    startAnimation(popOut)
    popOut.setAnimationListener(object:Animation.AnimationListener{
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            makeGone()
            done?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

    })
}

/**
 * INVISIBLE keeps the view's layout space, unlike makeGone.
 */
fun View.makeInVisible(){
    visibility = View.INVISIBLE
}

fun View.makeGone(){
    visibility = View.GONE
}

/**
 * Returns "" for null; otherwise "locationname (ap)", so "Springfield" and "X" give "Springfield
 * (X)". A null field is appended as "null".
 */
fun getFlightLocTitle(data: FlightLocModel?):String{
    val sb=StringBuilder()
    if (data==null){
        sb.append("")
    }else{
        sb.append(data.locationname)
        sb.append(" (")
        sb.append(data.ap)
        sb.append(")")
    }
    return sb.toString()
}

fun View.makeVisible(){
    visibility = View.VISIBLE
}
/**
 * Finds the first entry in the country list asset whose countryCode equals cCode, ignoring case.
 * It then changes that model: supportedLanguages becomes [lan] if lan is listed, else ["en"];
 * adsAvailability becomes true; userCountryCode becomes cCode. For example, cCode "DE" with lan
 * "de" against an entry with [de, en] gives [de], while lan "fr" gives [en].
 */
private fun setRegionVal(
    cCode: String,
    lan: String,
    preferences: Preferences,
    context: Context
) {
    // Lazy, so the fallback model is built only when there is no match or an exception occurs.
    val defaultCountry = lazy {
        RegionModel(
            "United States",
            cCode,
            "us",
            "http://www.kayak.com/",
            "USD",
            listOf("en")
        )
    }
    try {
        val str = Common.getJsonFromAssets(context, "kayak_countries.json")
        val list: List<RegionModel> =
            Gson().fromJson(str, object : TypeToken<ArrayList<RegionModel>>() {}.type)
        val data = list.firstOrNull { current -> current.countryCode?.lowercase() == cCode.lowercase() }
        
        data?.let { region ->
            val supportedLangs = region.supportedLanguages
            region.supportedLanguages = if (supportedLangs?.contains(lan) == true) {
                listOf(lan)
            } else {
                listOf("en")
            }
            region.adsAvailability = true
            region.userCountryCode = cCode
        }
        
        // With no match the fallback is stored, and the catch below stores it too, so every path
        // through this function assigns preferences.region.
        preferences.region = data ?: defaultCountry.value
    } catch (e: Exception) {
        e.printStackTrace()
        preferences.region = defaultCountry.value
    }
}

/**
 * Does nothing once a region is stored. The receiver is used for the telephony check and the
 * context parameter for the asset and IP paths. The telephony path stores the region before
 * returning; the IP path stores it later, so it can still be null right after this call.
 */
fun Context.setCountryAndLanguage(preferences: Preferences, context: Context) {
    if (preferences.region == null) {
        val countryCode = getUserCountry(this)
        val selectedLang = Locale.getDefault().language

        if (countryCode.isEmpty()) {
            getCountryFromIP(selectedLang,context,preferences)

        } else {
            setRegionVal(countryCode, selectedLang, preferences, context)
        }

    }
}

fun Context.getColorCompat(@ColorRes color:Int) = ContextCompat.getColor(this, color)

/**
 * Retry counts 0 and 1 give 4000 ms, 2 gives 3000 ms, and anything else, including negative
 * counts, gives 2000 ms.
 */
fun getDelay(retryCount: Int): Long {
    return when {
        retryCount == 0 || retryCount == 1 -> 4000L
        retryCount == 2 -> 3000L
        else -> 2000L
    }
}

/**
 * Extension function to simplify setting an click listener to the {@link View} class
 * with a {@link SafeClickListener}
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

fun Context.getDrawableCompat(@DrawableRes drawable:Int) = ContextCompat.getDrawable(this, drawable)

/**
 * Uses the fixed English locale, not the device locale. If the first day is SUNDAY (ordinal 6),
 * rhs is [SUNDAY] and lhs is MONDAY to SATURDAY, giving SUNDAY to SATURDAY.
 */
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.ENGLISH).firstDayOfWeek
    var daysOfWeek = DayOfWeek.values()
    // Order `daysOfWeek` array so that it starts with `firstDayOfWeek`
    if (firstDayOfWeek != DayOfWeek.MONDAY) {
        val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.lastIndex)
        val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
        daysOfWeek = rhs + lhs
    }
    return daysOfWeek
}

/**
 * Null or empty gives null, and a URL without "?" is returned unchanged. Only parameters whose key
 * is exactly "width" or "height" are replaced, in place; missing keys are not added.
 * "a/img?width=10&q=1" with (300, 200.7) gives "a/img?width=300&q=1", and a height of 200.7 would
 * become 200 through toInt().
 */
fun updateWidthHeightInUrl(url: String?, resolution: Pair<Number, Number>): String? {
    if(url.isNullOrEmpty()){
        return null
    }
    if (!url.contains("?")) {
        return url
    }
    // Split the URL into base and query parameters
    val base = url.substringBefore("?")
    val queryParams = url.substringAfter("?",url).split("&")

    // Initialize a list to hold the updated parameters
    val updatedParams = mutableListOf<String>()

    // Replace width and height parameters
    for (param in queryParams) {
        val key = param.substringBefore("=")
        when (key) {
            "width" -> updatedParams.add("width=${resolution.first.toInt()}")
            "height" -> updatedParams.add("height=${resolution.second.toInt()}")
            else -> updatedParams.add(param)
        }
    }

    // Reconstruct the query string
    val updatedQueryString = updatedParams.joinToString("&")

    // Combine the base URL with the updated query string
    return "$base?$updatedQueryString"
}

/**
 * The result is truncated toward zero, so 55 dp at density 2.75 is 151.25, which becomes 151.
 */
fun dpToPx(dp: Int, context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Keeps at most one banner in the content view, found by the id network_error_layout, so the
 * inflated layout's root must carry that id. When connected, the banner plays popup_out and is
 * then removed. When disconnected, a new banner is added at the bottom, raised by offsetX dp (55
 * by default), and plays popup.
 */
fun Activity.showNetworkStatus(isConnected: Boolean,offsetX:Int=55) {
    // The !! throws if the window has no content view.
    val rootView = this.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
    val existingView = rootView.findViewById<View>(R.id.network_error_layout)
    if (isConnected) {
        if (existingView != null) {
            val fadeOut = AnimationUtils.loadAnimation(this, R.anim.popup_out)
            existingView.startAnimation(fadeOut)
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    rootView.removeView(existingView)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })

        }
    } else {
        if (existingView == null) {
            // Inflated with a null parent, so the XML root's layout params are dropped and the
            // params below replace them.
            val fadeIn = LayoutInflater.from(this).inflate(R.layout.network_error_layout, null)
            val params =  FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 0, dpToPx(offsetX, this))
            params.gravity = Gravity.BOTTOM
            fadeIn.layoutParams = params
            rootView.addView(fadeIn)

            fadeIn.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.popup)
            )
        }
    }
}

/**
 * A null receiver gives false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * With notifLabel "normal" the session expires once more than 19 minutes (1,140,000 ms) have
 * passed since createdTimeMillis. With any other label the same 19 minutes are added to now, so
 * they cancel out and any session created before now counts as expired. The cast throws if
 * preferences is not a DefaultPreferences.
 */
fun sessionIdExpired(createdTimeMillis: Long, preferences: Preferences):Boolean{
    val diff=(60000*19)
    val limitTime = if ((preferences as DefaultPreferences).notifLabel == "normal") System.currentTimeMillis() else System.currentTimeMillis()+(60000*19)
    return limitTime > (createdTimeMillis+diff)
}

/**
 * Inflating with this as parent applies the XML layout params. The view is attached only when
 * attachToRoot is true.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    val inflater = context.layoutInflater
    val view = inflater.inflate(layoutRes, this, attachToRoot)
    return view
}

/**
 * An empty URL returns without launching. setPackage pins the intent to one browser package; if
 * that package cannot handle it, launchUrl throws, the exception is printed, and nothing opens.
 */
fun gotoBrowser(context: Context, url: String) {
    if (url.isEmpty()) return
    val customTabsIntent = CustomTabsIntent.Builder()
        .setShowTitle(true)
        .build()
    try {
        customTabsIntent.intent.setPackage("com.android.chrome")
        customTabsIntent.launchUrl(context, Uri.parse(url))
    } catch (e: Exception) {
        e.printStackTrace()

    }
}


/**
 * The upper bound of nextLong is exclusive, so the result is 10 to 29.
 */
fun normalNotiRandomMin():Long{
    return Random.nextLong(10,30)
}


/**
 * The result is 2 to 5, because the upper bound is exclusive.
 */
fun adNotiRandomMin():Long{
    return Random.nextLong(2,6)
}

/**
 * Uses the hour in the device's default time zone: 4 to 11 morning, 12 to 16 afternoon, 17 to 20
 * evening, and 21 to 3 the plain greeting.
 */
fun setWishesMsg(textView: TextView){
    val context=textView.context
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    textView.text = when {
        hour in 4..11 -> context.getString(R.string.good_morning)
        hour in 12..16 -> context.getString(R.string.good_afternoon)
        hour in 17..20 -> context.getString(R.string.good_evening)
        else -> context.getString(R.string.hello)
    }
}

/**
 * Expects "h:mm AM" or "h:mm PM" with exactly one space; minutes are ignored and any other shape
 * returns false. 12 AM maps to 0 and 1 to 11 PM add 12. The check now + 1 > hour24 is true when
 * the current hour is at or after hour24: at 14, "2:30 PM" gives true and "3:00 PM" gives false.
 */
fun checkPrevTime(timeValue: String): Boolean {
    val ca = Calendar.getInstance()
    val now = ca.get(Calendar.HOUR_OF_DAY) + 1


    val parts = timeValue.split(" ")
    if (parts.size == 2) {
        val timePart = parts[0]
        val amPm = parts[1].trim()

        val hour12 = timePart.substringBefore(":").toIntOrNull()

        if (hour12 != null) {
            val hour24 = when {
                amPm.endsWith("AM", ignoreCase = true) && hour12 == 12 -> 0
                amPm.endsWith("PM", ignoreCase = true) && hour12 < 12 -> hour12 + 12
                else -> hour12
            }
            return now > hour24
        }
    }

    return false
}
/**
 * The result depends only on the second read, hour plus one, so it is false only during hour 23.
 */
fun checkHourOfDay(): Boolean {
    val calendar = Calendar.getInstance()
    var hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
    AppLog.log()

     hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)+1
    AppLog.log()

    return hourOfDay <= 23
}

fun Activity.hideSystemUI() {
    // No-op.
}

/**
 * Each edit cancels the pending job and starts one that waits 500 ms. The callback therefore gets
 * the text only after 500 ms with no further edits. Jobs run in the lifecycle's coroutine scope
 * and stop when it is destroyed. The text is read from the live Editable after the delay.
 */
fun EditText.onDebounceTextListener(
    lifecycle: Lifecycle,
    callback: (String) -> Unit
) {
    val job= lifecycle.coroutineScope
    var textJob: Job? =null
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            textJob?.cancel()
            textJob= job.launch {
                delay(500)
                p0?.toString()?.let {
                    callback(it)
                }
            }
        }
    })
}

/**
 * The callback can configure the snackbar, for example with an action, before show(). An
 * indefinite snackbar stays until it is dismissed.
 */
fun View.indefiniteSnackBar(
    message: String,
    callback: ((Snackbar) -> Unit)? = null
) {
    val sp = Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE)
    callback?.invoke(sp)
    sp.show()
}

fun View.shortSnackBar(
    message: String,
    callback: ((Snackbar) -> Unit)? = null
) {
    // Same setup as indefiniteSnackBar, shown for the short duration.
    val sp = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    callback?.invoke(sp)
    sp.show()
}

fun View.longSnackBar(
    message: String,
    callback: ((Snackbar) -> Unit)? = null
) {
    // Same setup as indefiniteSnackBar, shown for the long duration.
    val sp = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    callback?.invoke(sp)
    sp.show()
}
