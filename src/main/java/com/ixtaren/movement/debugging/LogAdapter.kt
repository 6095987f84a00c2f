/*
 * Shows debug log items in a RecyclerView and narrows them by three tests: text in the notes, a
 * minimum log level, and a set of type categories. The full list lives in logs, while filteredLogs
 * is what the adapter counts and binds. Each change to the list, the level or the types reruns the
 * filter with the last stored text. The filter then swaps in a new filteredLogs and refreshes the
 * view. Each row's color and the visibility of its trigger views come from the item's level,
 * motion and trigger values.
 */
package com.ixtaren.movement.debugging

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtaren.movement.DebugLogItem
import com.ixtaren.movement.LogLevel
import com.velrevel.client.panel.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.regex.Pattern

class LogAdapter() : RecyclerView.Adapter<LogAdapter.ViewHolder>(), Filterable {
    companion object {
        const val FILTER_TYPE_MOVING = "moving"
        const val FILTER_TYPE_STOP = "stop"
        const val FILTER_TYPE_TRIGGER = "trigger"
        const val FILTER_TYPE_OTHER = "everything else"
    }

    /**
     * Holds every item passed to setLogs, whether or not it is shown; only setLogs replaces it,
     * and the filter reads it as its source.
     */
    var logs: List<DebugLogItem> = ArrayList()
        private set
    /**
     * The shown subset; getItemCount and onBindViewHolder both index into it, so a bound position
     * always lies within it.
     */
    private var filteredLogs: List<DebugLogItem> = ArrayList()
    /**
     * An item passes when its level's ordinal is at least this level's ordinal, as compared in
     * passesLogLevel.
     */
    private var logLevel = LogLevel.ALL
    private val dateFormat = SimpleDateFormat("h:mm:ssaa MMM d, yy")
    /**
     * Stored by performFiltering so that setLevel, setLogs and the filterTypes setter can rerun
     * the filter with the same text.
     */
    private var filterConstraint: CharSequence = ""
    /**
     * All four categories start enabled; an item passes the type test when it fits at least one
     * enabled category.
     */
    var filterTypes: Set<String> = HashSet(listOf(FILTER_TYPE_TRIGGER, FILTER_TYPE_MOVING, FILTER_TYPE_STOP, FILTER_TYPE_OTHER))
        set(value) {
            field = value
            filter.filter(filterConstraint)
        }

    /**
     * ERROR takes precedence over motion: an ERROR item that is MOVING with trigger "stop" is
     * still light red. A non-error MOVING item is green with trigger "exit" and light green with a
     * null trigger, and any motion other than MOVING or STOPPED is light grey.
     */
    private fun getBackgroundColorForItem(debugLogItem: DebugLogItem): Int {
        return when {
            LogLevel.ERROR == debugLogItem.level -> R.color.bg_light_red
            debugLogItem.motion == "MOVING" -> if (debugLogItem.isTrigger) R.color.bg_green else R.color.bg_light_green
            debugLogItem.motion == "STOPPED" -> if (debugLogItem.isTrigger) R.color.bg_orange else R.color.bg_light_orange
            else -> R.color.bg_light_grey
        }
    }

    fun setLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
        filter.filter(filterConstraint)
    }

    /**
     * A null list is treated as empty. Both lists get the new items and the view refreshes at
     * once; the filter then narrows filteredLogs when its results are published.
     */
    fun setLogs(logs: List<DebugLogItem>?) {
        this.logs = logs ?: emptyList()
        filteredLogs = logs ?: emptyList()
        notifyDataSetChanged()
        filter.filter(filterConstraint)
    }

    /**
     * Trigger text appears only for trigger items, while the triggerLocation view stays visible
     * when either a trigger or a non-empty location is present.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val log = filteredLogs[position]
        holder.header.setBackgroundColor(
            ContextCompat.getColor(holder.itemView.context, getBackgroundColorForItem(log))
        )
        holder.date.text = dateFormat.format(Date(log.timestamp))
        holder.notes.text = log.notes
        // A null or empty motion blanks the text instead of filling the motion string resource.
        holder.motion.text = if (log.motion.isNullOrEmpty()) "" else holder.itemView.context.getString(R.string.motion, log.motion)
        if (log.isTrigger) {
            holder.trigger.visibility = View.VISIBLE
            holder.trigger.text = holder.itemView.context.getString(R.string.trigger, log.trigger)
        } else {
            holder.trigger.visibility = View.GONE
        }
        holder.location.text = log.location
        holder.triggerLocation.visibility = if (log.isTrigger || !log.location.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.level.text = log.level.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_radar_log, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return filteredLogs.size
    }

    override fun getFilter(): Filter {
        return adapterFilter
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: View = itemView.findViewById(R.id.header)
        val date: TextView = itemView.findViewById(R.id.date)
        val trigger: TextView = itemView.findViewById(R.id.trigger)
        val motion: TextView = itemView.findViewById(R.id.motion)
        val notes: TextView = itemView.findViewById(R.id.notes)
        val triggerLocation: View = itemView.findViewById(R.id.triggerLocation)
        val location: TextView = itemView.findViewById(R.id.location)
        val level: TextView = itemView.findViewById(R.id.level)
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so filteredLogs is only replaced on the main thread.
     */
    private val adapterFilter = object : Filter() {
        override fun performFiltering(pattern: CharSequence?): FilterResults? {
            filterConstraint = pattern ?: ""
            val results = FilterResults()
            results.values = getFilteredResults(filterConstraint)
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            filteredLogs = results.values as List<DebugLogItem>
            notifyDataSetChanged()
        }

        // Keeps the items whose notes match the text and that pass the level and type filters
        private fun getFilteredResults(pattern: CharSequence): List<DebugLogItem> {

            // Quoting makes the text literal, so "a.b" matches only "a.b", and any letter case
            // matches; empty text matches every note.
            val compile = Pattern.compile(Pattern.quote(pattern.toString()), Pattern.CASE_INSENSITIVE)
            val filteredList = mutableListOf<DebugLogItem>()

            // An item is dropped when its non-empty notes lack the text, when its level is too
            // low, or when it fits no enabled category. Items with empty or null notes never fail
            // the text test, so searching "gps" still keeps them.
            logs.filterNot { log ->
                (!TextUtils.isEmpty(log.notes) && !compile.matcher(log.notes).find()) ||
                        !passesLogLevel(log) ||
                        (!passesTriggerFilter(log) && !passesMovingFilter(log) && !passesStoppedFilter(log) && !passesOtherFilter(log))
            }.forEach { log ->
                filteredList.add(log)
            }
            return filteredList
        }

        // "Everything else" means an item that is not a trigger and whose motion is neither MOVING
        // nor STOPPED. A MOVING trigger therefore passes when either the trigger or the moving
        // category is enabled.
        private fun passesOtherFilter(log: DebugLogItem): Boolean = filterTypes.contains(FILTER_TYPE_OTHER) && !log.isTrigger && log.motion != "MOVING" && log.motion != "STOPPED"

        private fun passesLogLevel(log: DebugLogItem) = log.level.ordinal >= logLevel.ordinal

        private fun passesMovingFilter(log: DebugLogItem) = filterTypes.contains(FILTER_TYPE_MOVING) && log.motion == "MOVING"

        private fun passesStoppedFilter(log: DebugLogItem) = filterTypes.contains(FILTER_TYPE_STOP) && log.motion == "STOPPED"

        private fun passesTriggerFilter(log: DebugLogItem) = filterTypes.contains(FILTER_TYPE_TRIGGER) && log.isTrigger
    }

    // A log counts as a trigger when it records a stop or an exit
    private val DebugLogItem.isTrigger get() = this.trigger == "stop" || this.trigger == "exit"
}
