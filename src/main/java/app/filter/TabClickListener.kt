package app.filter

import android.view.View
import app.search2.KeyTabAdapter
import com.syralor.nearme.dataprovider.KeyTabModel

/**
 * A sort-key tab's click: marks the tab at position as the selected one and hands its model to
 * the adapter's CarInterface.
 */
class TabClickListener(
    private val adapter: KeyTabAdapter,
    private val position: Int,
    private val model: KeyTabModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        adapter.carInterface.onKeyTabSelected(model)
    }
}
