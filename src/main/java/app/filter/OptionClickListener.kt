package app.filter

import android.view.View
import com.syralor.nearme.dataprovider.OptionModel

/** A filter option row's click: toggles the option and tells the adapter's listener of its list. */
class OptionClickListener(val option: OptionModel, val adapter: OptionAdapter, val position: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        option.selected = option.selected != true
        adapter.notifyItemChanged(position)
        adapter.listener.onSelectionChanged(adapter.items, adapter.title)
    }
}
