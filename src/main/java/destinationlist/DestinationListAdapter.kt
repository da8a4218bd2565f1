/*
 * Shows a list of destinations, with each row's data binding set to its model. submitList replaces
 * the whole list and redraws every row. A tap on a row goes through setSafeOnClickListener to a
 * DispatchLambda that holds the adapter and that row's destination.
 */
package destinationlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchLambda
import app.databinding.DestinationItemBindingBase
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.DestinationModel
import com.syralor.nearme.util.setSafeOnClickListener

/**
 * The destinations found by HotelLocActivity's search, one item_destination_hotel row each. A tap
 * hands the destination to itemListener (DispatchLambda kind 17).
 */
class DestinationListAdapter : RecyclerView.Adapter<DestinationListAdapter.Holder>() {

    /**
     * Keeps the data binding, so onBindViewHolder sets the model without looking up views again.
     */
    class Holder(val binding: DestinationItemBindingBase) : RecyclerView.ViewHolder(binding.getRoot())

    var itemListener: ((DestinationModel) -> Unit)? = null

    private var items: List<DestinationModel> = emptyList()

    /**
     * The list is stored as given and every row is redrawn, with no diffing and so no per-item
     * animations.
     */
    fun submitList(list: List<DestinationModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_destination_hotel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setDestination(items[position])
        // Applies the binding at once, so the row shows its data before RecyclerView lays it out,
        // not one frame later.
        holder.binding.executePendingBindings()
        // The listener is set again on every bind, so a recycled row taps with its current item
        // rather than the one it showed before.
        holder.itemView.setSafeOnClickListener(DispatchLambda(17, this, items[position]))
    }
}
