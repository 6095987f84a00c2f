/*
 * Lists check-in venues with an icon, a name and an address-and-distance line, highlights the row
 * at selectedPosition, and filters rows by name. updateVenues is the single entry point:
 * unfiltered calls replace the master copy in allVenues, while VenueFilter searches that copy and
 * feeds its matches back through updateVenues with filtered set, which leaves the master
 * untouched. The filter also reports through onEmptyChanged whether a non-empty master produced no
 * matches. Distances become metric or imperial text depending on the default locale's country.
 */
package com.almeren.client.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.almeren.client.model.Venue2
import com.almeren.client.model.VenueLocation
import com.velrevel.client.panel.R
import com.squareup.picasso.Picasso
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import lg.VenueClickListener

/**
 * [RecyclerView.Adapter] for holding [VenueViewHolder] instances.
 */
class VenueListAdapter(
    private val onVenueClick: (Int, View) -> Unit,
    private val onEmptyChanged: (Boolean) -> Unit
) :
    RecyclerView.Adapter<VenueListAdapter.VenueViewHolder>() {
    private var allVenues: ArrayList<Venue2>? = null
    val filter = VenueFilter()
    var venues: List<Venue2> = ArrayList()

    /**
     * Each list from a search (or the empty list while one runs) becomes what the filter searches;
     * lists published by the filter do not overwrite it.
     */
    @JvmOverloads
    fun updateVenues(venueList: List<Venue2>, filtered: Boolean = false) {
        this.venues = venueList
        if (!filtered) {
            // An empty list sets the master to null rather than to an empty list, so the filter
            // then yields no rows and skips onEmptyChanged entirely. A non-empty list is copied
            // into a new ArrayList.
            allVenues = if (venueList.isEmpty()) null else ArrayList<Venue2>().apply {
                addAll(this@VenueListAdapter.venues)
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VenueViewHolder, position: Int) {
        val venue = venues[position]

        //handle venue selection
        if (selectedPosition == null || position != selectedPosition) {
            // Every row other than selectedPosition, and every row when it is null, is reset to
            // white so recycled rows lose an earlier highlight. selectedPosition has no redrawing
            // setter, so a change shows only once the affected rows are rebound.
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
        } else {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.purple1
                )
            )
        }

        // Cleared first so a recycled row does not keep the previous venue's icon when this venue
        // has no photo URL.
        holder.categoryIcon.setImageDrawable(null)
        holder.venueName.text = venue.name

        val primaryAddress = venue.location.address
        val addresses = venue.location.formattedAddress
        val addressLine: String = when {
            primaryAddress != null -> primaryAddress
            addresses != null && addresses.isNotEmpty() -> addresses[0]
            else -> ""
        }
        val distanceLine = venue.location.distance?.let {
            // The distance is truncated to whole meters; an out-of-range value makes
            // getDisplayableDistance return an empty string.
            holder.itemView.context.getDisplayableDistance(it.toInt())
        }
        // The separator is always added, so a venue with an address but no distance shows the
        // address followed by a trailing separator, and one with neither shows only the separator.
        val labelLine = addressLine + " • " + (distanceLine ?: "")
        holder.addressAndDistance.text = labelLine
        val photoUrl = venue.primaryIconUrl()
        if (photoUrl != null) {
            Picasso.get().load(photoUrl)
                .placeholder(R.drawable.ic_location_pin)
                .into(holder.categoryIcon, null)
            holder.categoryIcon.setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.black
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenueViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_check_in_venue, parent, false)
        val onItemClick = { position: Int, view: View -> onVenueClick(position, view) }
        return VenueViewHolder(view, onItemClick)
    }

    override fun getItemCount() = venues.size

    class VenueViewHolder(view: View, onItemClick: (Int, View) -> Unit) : RecyclerView.ViewHolder(view) {
        val categoryIcon: ImageView = view.findViewById(R.id.ivVenueCategory)
        val venueName: AppCompatTextView = view.findViewById(R.id.tvVenueName)
        val addressAndDistance: AppCompatTextView =
            view.findViewById(R.id.tvVenueAddressAndDistance)

        init {
            view.setOnClickListener(VenueClickListener(view, onItemClick, this))
        }
    }

    inner class VenueFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val filteredVenues = ArrayList<Venue2>()
            // A null or empty constraint returns every master venue. A non-empty one is trimmed
            // and lowercased with the default locale, then matched as a substring of each
            // lowercased name, so a whitespace-only constraint trims to nothing and also matches
            // every venue.
            if (constraint != null && constraint.isNotEmpty()) {
                val filterString = constraint.toString().trim()
                    .lowercase(Locale.getDefault())
                allVenues?.forEach { venue ->
                    val name = venue.name.lowercase(Locale.getDefault())
                    if (name.contains(filterString)) {
                        filteredVenues.add(venue)
                    }
                }
            } else {
                allVenues?.let { filteredVenues.addAll(it) }
            }
            // performFiltering runs on the Filter's worker thread, so onEmptyChanged is called off
            // the main thread. It receives true only when the master has venues but none match,
            // false otherwise, and is not called at all when the master is null.
            val initialCount = allVenues?.size
            val resultCount = filteredVenues.size
            if (initialCount != null) {
                if (resultCount == 0 && initialCount != 0) {
                    onEmptyChanged(true)
                } else {
                    onEmptyChanged(false)
                }
            }
            filterResults.values = filteredVenues
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val values = results?.values
            if (values is MutableList<*>) {
                // Passing true for filtered makes the matches the displayed list without replacing
                // the master they were taken from.
                updateVenues(values as MutableList<Venue2>, true)
            }
        }
    }

    var selectedPosition: Int? = null

    /**
     * Formats a distance in meters in the units of the default locale's country.
     * Returns an empty string for distances outside 1..80467 meters.
     */
    private fun Context.getDisplayableDistance(distance: Int): String {
        if (distance <= 80467 && distance > 0) {
            val country = Locale.getDefault().country
            // US, Liberia and Myanmar use imperial units
            val metric = country != "US" && country != "LR" && country != "MM"
            var unitRes = R.string.venue_kms
            var value: Double
            val showLessThan: Boolean
            val showDecimals: Boolean
            val meters = distance.toDouble()
            if (metric) {
                // Worked example, metric: 1234 m gives 1.234, which the 0.# pattern formats as
                // 1.2. Anything under 100 m is shown as the fixed 0.1 with a "< " prefix.
                if (meters >= 100.0) {
                    value = meters / 1000.0
                    showLessThan = false
                    showDecimals = true
                } else {
                    value = 0.1
                    showDecimals = true
                    showLessThan = true
                }
            } else {
                value = 3.2808399 * meters
                // Worked example, imperial: 100 m is about 328 feet, below 528, so it shows as 328
                // feet with no decimals. 500 m is about 1640 feet, so it switches to miles, and
                // 0.3107 is formatted as 0.3.
                if (value < 528.0) {
                    unitRes = R.string.venue_feet
                    showDecimals = false
                } else {
                    value = 0.000621371192 * meters
                    unitRes = R.string.venue_miles
                    showDecimals = true
                }
                // In imperial units no "< " prefix is shown, so e.g. 1609 m reads "1" miles.
                showLessThan = false
            }
            // Builds the pattern 0 or 0.#, so whole values drop the decimal point and at most one
            // decimal place is shown.
            val pattern = StringBuilder().append('0')
            if (showDecimals) {
                pattern.append('.')
                // one decimal place
                repeat(1) { pattern.append('#') }
            }
            val format: NumberFormat = DecimalFormat(pattern.toString())
            // The formatted number is passed to the unit string resource as its format argument.
            return (if (showLessThan) "< " else "") + getString(unitRes, format.format(value))
        }
        return ""
    }

    companion object {
        val EMPTY_VENUE = Venue2(VenueLocation(listOf("")), emptyList())
    }
}
