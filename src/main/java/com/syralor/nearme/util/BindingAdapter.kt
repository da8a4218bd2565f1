/*
 * Data-binding adapters that fill image views and text views from layout attributes. Image URLs go
 * to fetchimage, and empty detail images get a placeholder loaded through Coil. Search-history
 * rows get a date range and a location label, and text views are set to ellipsize at the end.
 */
package com.syralor.nearme.util

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.RecentSearchItems
import coil.Coil
import coil.request.ImageRequest

@BindingAdapter("imageUrl")
fun ImageView.bindImage(imgUrl: String?) {
    imgUrl?.let {
        // An empty URL is treated like null: nothing is loaded and the view keeps whatever image
        // it already had.
        val imgUri = it.takeIf { it.isNotEmpty() }

        imgUri?.let {
            fetchimage(it)
        }
    }
}

@BindingAdapter("imgres")
fun ImageView.bindimgres(res: Int?) {
    res?.let {
        this.setImageResource(it)
    }
}

@BindingAdapter("dateText")
fun TextView.dateText(items: RecentSearchItems?) {
    try {
        val pickupDate = DateTimeUtils.formatDateTime(items?.pickUp)
        val dropOffDate = DateTimeUtils.formatDateTime(items?.dropOff)
        val fullPickupName = "$pickupDate - $dropOffDate"

        this.text = fullPickupName
        this.ellipsize = TextUtils.TruncateAt.END

    } catch (e: Exception) {
        this.text = ""
        e.printStackTrace()
    }
}

@BindingAdapter("LocText")
fun TextView.LocText(items: RecentSearchItems?) {
    try {
        val pickupName = items?.pickUpLoc?.name?:""
        // The drop-off name is appended only when its id differs from the pick-up id: different
        // ids give "A - B", and the same id gives just "A".
        val dropOffName = items?.dropOffLoc?.name?.takeIf { items.dropOffLoc.id != items.pickUpLoc.id }?.let { " - $it"}?:""
        val fullPickupName = "$pickupName$dropOffName"

        this.text = fullPickupName
        this.ellipsize = TextUtils.TruncateAt.END

    } catch (e: Exception) {
        // Unlike dateText, a failure here leaves the previous text in place.
        e.printStackTrace()
    }
}

@BindingAdapter("textEllipsize")
fun TextView.textEllipsize(text: String?) {
    try {
        this.text = text
        this.ellipsize = TextUtils.TruncateAt.END
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@BindingAdapter("carImg")
fun ImageView.bindDetailPageImage(imgUrl: String?) {
    // A null or empty URL loads the placeholder drawable through Coil's shared image loader
    // instead of fetchimage.
    if (imgUrl.isNullOrEmpty()) {
        val drawableResId=R.drawable.ic_car_placeholder
        Coil
            .imageLoader(context)
            .enqueue(ImageRequest.Builder(context)
                .apply {
                    data(drawableResId)
                    target(this@bindDetailPageImage)
                }.build()
            )

    } else {
        fetchimage(imgUrl)

        if (imgUrl.contains("www.kayak")) {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setPadding(50, 50, 50, 50)
        } else {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Padding is reset to zero so a view that was earlier bound to a kayak image does not
            // keep its 50 px inset.
            setPadding(0, 0, 0, 0)
        }
    }
}

@SuppressLint("SetTextI18n")
@BindingAdapter("versionset")
fun TextView.bindversionset(it:Boolean?) {
    try {
        val manager = this.context.packageManager
        val info: PackageInfo = manager.getPackageInfo(
            this.context.packageName, 0
        )
        // Reads the version name of this app's own package.
        text="Version: "+info.versionName.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
}
