/*
 * Inflates the force-update bottom sheet layout through data binding, keeps the binding in a
 * field, and attaches a click listener to its update button.
 */
package app.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ForceUpdateBottomSheetBinding
import com.facebook.internal.n0_2
import com.syralor.nearme.R

class ForceUpdateFragment: i8.h_2() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Assigned only in D, so reading it before D has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ForceUpdateBottomSheetBinding

    override fun D(
            inflater: LayoutInflater, group: ViewGroup?,
            bundle: Bundle?
    ): View? {
        // attachToParent is false, so the root is returned to the caller rather than added to
        // group here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_force_update_bottom_sheet,
            group, false)

        binding.lifecycleOwner = s()

        return binding.root
    }

    override fun N(view: View) {
        // Depends on binding having been set in D first.
        binding.updateButton.setOnClickListener(n0_2(this, 6))
    }
}
