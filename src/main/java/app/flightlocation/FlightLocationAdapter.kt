/*
 * Holds a plain list of airports and redraws every row whenever submitList replaces it. Each row's
 * data binding gets its airport, and a tap goes through a DispatchLambda built from this adapter
 * and that airport.
 */
package app.flightlocation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DispatchLambda
import app.databinding.FlightLocBinding
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.util.setSafeOnClickListener

/**
 * The airports found by FlightLocActivity's search, one item_destination_flight row each. A tap
 * hands the airport to clickListener (DispatchLambda kind 12).
 */
class FlightLocationAdapter : RecyclerView.Adapter<FlightLocationAdapter.Holder>() {

    class Holder(val binding: FlightLocBinding) : RecyclerView.ViewHolder(binding.getRoot())

    var clickListener: ((FlightLocModel) -> Unit)? = null

    private var items: List<FlightLocModel> = emptyList()

    fun submitList(list: List<*>) {
        // Anything that is not a FlightLocModel is dropped, so a list holding only other items
        // leaves the adapter empty; there is no diffing, so every row is redrawn.
        items = list.filterIsInstance<FlightLocModel>()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_destination_flight, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setFlightLoc(items[position])
        // Runs the binding now, so a recycled row shows its new airport before it is drawn rather
        // than one frame later.
        holder.binding.executePendingBindings()
        holder.itemView.setSafeOnClickListener(DispatchLambda(12, this, items[position]))
    }
}
