package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets.
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    fun dismissSheet() {
        dismiss()
    }
}
