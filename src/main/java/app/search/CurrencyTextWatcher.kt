/*
 * Refilters the currency picker's view model whenever the search text changes.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import app.currency.CurrencyBottomSheetFragment

/**
 * Filters the currency picker's list by the search text.
 */
class CurrencyTextWatcher(private val fragment: CurrencyBottomSheetFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after each edit has been applied and passes the whole current text, not only the
     * changed part; the other two callbacks do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.filterCurrencies(s.toString())
    }
}
