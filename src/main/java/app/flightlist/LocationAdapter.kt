/*
 * Shows one row per flight leg, with the legs diffed by the comparator passed in. A tap on a row's
 * parts becomes a call of onItemClick with a TripType and that leg. submitList records whether
 * more than one leg was given before passing the list on. Binding reads that flag to show or hide
 * each remove button, so the flag must be set first.
 */
package app.flightlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.flightsearch.TripType
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.util.DateTimeUtils
import com.syralor.nearme.util.getFlightLocTitle

/**
 * The multi-city legs: from, to and date of each, with a remove button while more than one leg is
 * listed. A tap hands the action and the leg to onItemClick (FlightResultHandler kind 2).
 */
@Suppress("UNCHECKED_CAST")
class LocationAdapter(comparator: DiffUtil.ItemCallback<*>) :
    ListAdapter<FlightModel, LocationAdapter.Holder>(comparator as DiffUtil.ItemCallback<FlightModel>) {

    /**
     * The !! calls make a row layout that lacks any of these views fail when the holder is
     * created, not later during binding.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val departure = view.findViewById<TextView>(R.id.tvLegDeparture)!!
        val arrival = view.findViewById<TextView>(R.id.tvLegArrival)!!
        val date = view.findViewById<TextView>(R.id.tvLegDate)!!
        val remove = view.findViewById<View>(R.id.ivLegRemove)!!
    }

    var hasMultiple = false

    var onItemClick: ((Any?, Any?) -> Any?)? = null

    override fun submitList(list: List<FlightModel>?) {
        // A null or empty list gives a size of 0, so the flag is false, and so is it for one leg;
        // two legs give 2 > 1, so it is true.
        hasMultiple = (list?.size ?: 0) > 1
        super.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_flight_leg, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val leg = getItem(position)
        holder.departure.text = getFlightLocTitle(leg.departure)
        holder.arrival.text = getFlightLocTitle(leg.arrival)
        holder.date.text = DateTimeUtils.formatDatesForFlight(leg.date?.start)
        holder.remove.visibility = if (hasMultiple) View.VISIBLE else View.GONE
        // Each listener captures the leg bound here; while onItemClick is unset, taps do nothing.
        holder.departure.setOnClickListener { onItemClick?.invoke(TripType.DEPARTURE, leg) }
        holder.arrival.setOnClickListener { onItemClick?.invoke(TripType.ARRIVAL, leg) }
        holder.date.setOnClickListener { onItemClick?.invoke(TripType.DATE, leg) }
        holder.remove.setOnClickListener { onItemClick?.invoke(TripType.REMOVE_FLIGHT, leg) }
    }
}
