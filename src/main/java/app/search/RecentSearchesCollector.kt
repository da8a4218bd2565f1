package app.search

import com.syralor.nearme.dataprovider.RecentSearchItems
import kotlinx.coroutines.flow.FlowCollector

/** Keeps the view model's recent searches in step with the Room table. */
class RecentSearchesCollector(private val viewModel: SearchViewModel) : FlowCollector<List<RecentSearchItems>> {
    override suspend fun emit(value: List<RecentSearchItems>) {
        viewModel.recentSearches.postValue(value.toMutableList())
    }
}
