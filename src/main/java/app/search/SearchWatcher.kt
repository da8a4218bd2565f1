/*
 * Refilters the region picker's view model whenever the search text changes.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import app.region.RegionBottomSheet

/**
 * Filters the region picker's country list by the search text.
 */
class SearchWatcher(private val fragment: RegionBottomSheet) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after each edit has been applied and passes the whole current text; the other two
     * callbacks do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.filterRegions(s.toString())
    }
}
