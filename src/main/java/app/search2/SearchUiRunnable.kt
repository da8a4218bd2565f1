/*
 * Runs one of two UI actions on a SearchActivity. Action 0 plays popOutAnim on llLoad2. Any other
 * value starts the in-app review, but only when no error is shown, results and key tabs are
 * present, and the review manager allows a review.
 */
package app.search2

import com.syralor.nearme.modules.common.search.SearchActivity
import com.syralor.nearme.util.popOutAnim

class SearchUiRunnable(
    private val activity: SearchActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when(action) {
            0 -> {
                val activity = activity
                val llLoad2 = activity.binding.llLoad2
                llLoad2.popOutAnim()
            }
            else -> {
                val activity = activity
                val error = activity.viewModel.errorView.value!!
                if (!error && activity.viewModel.resultsView.value != null && activity.viewModel.keyTabsView.value != null && activity.appReviewManager.canShowReview()) {
                    val appReviewManager = activity.appReviewManager
                    appReviewManager.launchInAppReview()
                }
            }
        }
    }
}
