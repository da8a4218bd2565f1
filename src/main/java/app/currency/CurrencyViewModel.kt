/*
 * Holds a currency list and publishes the entries whose abbreviation matches a search query, plus
 * an Int LiveData that didDismiss writes to. Loading starts from init on a main-dispatcher scope,
 * and onCleared cancels that scope's Job.
 */
package app.currency

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import com.syralor.nearme.dataprovider.CurrencyModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CurrencyViewModel(application: Application) : AndroidViewModel(application) {


    private val viewModelJob = Job()
    /**
     * Work launched here starts on the main thread, and cancelling viewModelJob in onCleared
     * cancels every coroutine started from this scope.
     */
    private val viewModelScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    // 1 asks the sheet to close.
    @JvmField
    val mutableCurrencies = MutableLiveData<Int>()
    val currencies: LiveData<Int>
        get() = mutableCurrencies


    private val _filteredCurrencies = MutableLiveData<List<CurrencyModel>>()
    val filteredCurrencies: LiveData<List<CurrencyModel>>
        get() = _filteredCurrencies


    var currencyList: List<CurrencyModel> = listOf()

    init {
        // Loading starts as soon as the view model is built, with this instance passed to
        // CurrencyLoadContinuation; the unchecked cast lets that object serve as the launch block.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = CurrencyLoadContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onCleared() {
        viewModelJob.cancel()
    }

    fun didDismiss() {
        mutableCurrencies.value = 0
    }

    /**
     * Case-insensitive substring match on abbreviation, so query "eu" keeps "EUR" and drops "USD".
     * Entries with a null abbreviation never match. An empty query keeps every entry that has an
     * abbreviation.
     */
    fun filterCurrencies(query: String) {
        val filteredList = mutableListOf<CurrencyModel>()
        for (currency in currencyList) {
            if (currency.abbreviation?.lowercase()?.contains(query.lowercase()) == true) {
                filteredList.add(currency)
            }
        }
        // A new list is published on every call, including an empty one.
        _filteredCurrencies.value = filteredList
    }
}
