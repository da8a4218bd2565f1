package app.region

import com.syralor.nearme.dataprovider.RegionModel
import kotlin.jvm.internal.Lambda

// Kind 0 handles the view model's state value, kind 1 the filtered region list.
class RegionLambda(private val fragment: RegionBottomSheet, private val kind: Int) : Lambda<Unit>(1),
    (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Int value throws here; only a value of exactly 1 dismisses the
                // sheet.
                val intValue = o as Int
                if (intValue == 1) fragment.dismiss()
            }

            else -> fragment.regionAdapter.setItems(o as List<RegionModel>)
        }
    }
}
