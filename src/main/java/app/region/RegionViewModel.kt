/*
 * Holds the full region list and a filtered view of it for the region sheet. The init block builds
 * a main-dispatcher coroutine scope tied to a Job and launches CountriesLoader with this view
 * model. filterRegions reads allRegions and publishes the matches through filteredRegionsData.
 * onCleared cancels the job, ending any load still running.
 */
package app.region

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import com.syralor.nearme.dataprovider.RegionModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class RegionViewModel(application: Application) : AndroidViewModel(application) {
    var allRegions: List<RegionModel?>
    val filteredRegionsData: MutableLiveData<List<RegionModel?>>
    val job: CompletableJob
    val regionsData: MutableLiveData<Int>
    val scope: CoroutineScope
    val regions: MutableLiveData<Int>
    val filteredRegions: MutableLiveData<List<RegionModel?>>

    public override fun onCleared() {
        job.cancel()
    }

    fun filterRegions(query: String?) {
        val tempAllRegions = allRegions
        val filteredList: MutableList<RegionModel?> = ArrayList<RegionModel?>()
        // Matching is a case-insensitive substring test under Locale.ROOT. For example, the query
        // "ger" keeps "Germany" and "Algeria". An empty query keeps every region that has a name,
        // and regions whose countryName is null are skipped.
        for (region in tempAllRegions) {
            if (region!!.countryName != null && region!!.countryName!!.lowercase(java.util.Locale.ROOT)
                    .contains(query!!.lowercase(java.util.Locale.ROOT))
            ) {
                filteredList.add(region)
            }
        }
        filteredRegionsData.setValue(filteredList)
    }

    init {
        job = Job()
        scope = CoroutineScope(job.plus(Dispatchers.Main))
        regionsData = MutableLiveData<Int>()
        filteredRegionsData = MutableLiveData<List<RegionModel?>>()
        // Two further live data objects are created but never kept.
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        // The public names refer to the same objects, so a write to regionsData or
        // filteredRegionsData reaches observers of regions or filteredRegions.
        regions = regionsData
        filteredRegions = filteredRegionsData
        // Until the loader replaces it, filtering publishes an empty list.
        allRegions = emptyList()
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = CountriesLoader(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
