/*
 * Filters the venue list as the user types in or submits the search view, and returns true from
 * both callbacks to report the query as handled.
 */
package app.callbacks

import androidx.appcompat.widget.SearchView
import com.almeren.client.activities.MainActivity

class VenueSearchListener(
    private val activity: MainActivity,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        activity.venueListAdapter.filter.filter(query)
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Any text change hides the check-in button and clears the chosen venue before
        // refiltering.
        activity.hideCheckInButton()
        activity.venueListAdapter.selectedPosition = null
        activity.venueListAdapter.filter.filter(query)
        return true
    }
}
