package app.currency

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syralor.nearme.dataprovider.CurrencyModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CurrencyViewModel(val application: Application) : ViewModel() {


    private val viewModelJob = Job()
    /**
     * Work launched here runs on the main thread, and cancelling viewModelJob in onCleared stops
     * it together with the ViewModel.
     */
    private val viewModelScope = CoroutineScope(viewModelJob + Dispatchers.Main)

    private val _currencies = MutableLiveData<List<CurrencyModel>>()
    val currencies: LiveData<List<CurrencyModel>>
        get() = _currencies


    private val _filteredCurrencies = MutableLiveData<List<CurrencyModel>>()
    val filteredCurrencies: LiveData<List<CurrencyModel>>
        get() = _filteredCurrencies


    var currencyList: List<CurrencyModel> = listOf()

    init {
        viewModelScope.launch {
            loadCurrencies(this@CurrencyViewModel)
        }
    }

    override fun onCleared() {
        viewModelJob.cancel()
    }

    fun filterCurrencies(query: String) {
        val filteredList = mutableListOf<CurrencyModel>()
        for (currency in currencyList) {
            // Case-insensitive substring match on abbreviation. A null abbreviation never matches.
            // An empty query matches every currency that has an abbreviation.
            if (currency.abbreviation?.lowercase()?.contains(query.lowercase()) == true) {
                filteredList.add(currency)
            }
        }
        // Assigning value is only allowed on the main thread, so this must be called from it.
        _filteredCurrencies.value = filteredList
    }
}
