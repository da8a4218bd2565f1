package app.flightsearch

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
 * The popular airports under the flight form, one item_destination_flight row each. A tap hands
 * the airport to clickListener (DispatchLambda kind 13). Items that are no airport are not shown.
 */
class FlightAdapter(list: List<Any?>) : RecyclerView.Adapter<FlightAdapter.Holder>() {

    class Holder(val binding: FlightLocBinding) : RecyclerView.ViewHolder(binding.getRoot())

    var clickListener: ((FlightLocModel) -> Unit)? = null

    private var items: List<FlightLocModel> = list.filterIsInstance<FlightLocModel>()

    /** Redraws the rows; a list holding airports replaces them (the fragment also hands it the legs, which leave them). */
    fun update(list: List<Any?>) {
        if (list.any { it is FlightLocModel }) items = list.filterIsInstance<FlightLocModel>()
        notifyDataSetChanged()
    }

    fun submitList(list: List<Any?>) {
        items = list.filterIsInstance<FlightLocModel>()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_destination_flight, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setFlightLoc(items[position])
        holder.binding.executePendingBindings()
        holder.itemView.setSafeOnClickListener(DispatchLambda(13, this, items[position]))
    }
}
