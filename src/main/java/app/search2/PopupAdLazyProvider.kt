/*
 * Lazily supplies one value of the ad dialog, chosen by the constructor index. Index 0 reads the
 * AdsData passed under the "ad" argument. Index 1 inflates the popup deal layout and binds it. Any
 * other index returns the region stored in preferences.
 */
package app.search2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.PopupAdDealBinding
import app.preferences.DefaultPreferences
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.AdsData
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBindings as ViewFinder

class PopupAdLazyProvider(
    @JvmField val owner: AdDialogFragment,
    @JvmField val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            // Casting to the non-null AdsData type throws if the argument is absent.
            0 -> owner.arguments?.getSerializable("ad") as AdsData
            1 -> {
                val inflater = owner.layoutInflater
                // The layout is inflated without a parent, so its root's layout parameters are not
                // resolved against any container.
                val view: View = inflater.inflate(R.layout.popup_ad_deal, null as ViewGroup?, false)

                // The id of the view being looked up, reported if it is missing
                var idMissing = R.id.btn_view_deal
                // Each lookup that finds nothing leaves the run block with idMissing still naming
                // that view. If ivCar is absent, for example, the error names ivCar.
                run {
                    val textButton = ViewFinder.findChildViewById(view, idMissing) as TextView?
                            ?: return@run
                    idMissing = R.id.ivCar
                    val imageCar = ViewFinder.findChildViewById(view, idMissing) as AppCompatImageView?
                            ?: return@run
                    idMissing = R.id.iv_close
                    val closeButton = ViewFinder.findChildViewById(view, idMissing) as AppCompatImageView?
                            ?: return@run
                    idMissing = R.id.iv_logo
                    val imageLogo = ViewFinder.findChildViewById(view, idMissing) as AppCompatImageView?
                            ?: return@run
                    idMissing = R.id.tv_dec
                    val description = ViewFinder.findChildViewById(view, idMissing) as TextView?
                            ?: return@run
                    idMissing = R.id.tv_title
                    val headline = ViewFinder.findChildViewById(view, idMissing) as TextView?
                            ?: return@run
                    // This returns from invoke itself, skipping the throw below. It also requires
                    // the layout's root to be a LinearLayout.
                    return PopupAdDealBinding(view as LinearLayout, textButton, imageCar, closeButton, imageLogo, description, headline)
                }
                val missingError = view.resources.getResourceName(idMissing)
                throw NullPointerException("Missing required view with ID: $missingError")
            }
            else -> (owner.preferences as DefaultPreferences).region
        }
    }
}
