package app.search

import com.syralor.nearme.dataprovider.AdsData

/** Orders ads by rank, lowest first; ads without a rank come last. */
class AdsDataComparator : Comparator<AdsData> {
    override fun compare(a: AdsData, b: AdsData): Int =
        compareValues(a.rank ?: Int.MAX_VALUE, b.rank ?: Int.MAX_VALUE)
}
