/*
 * Shows the SDK's debug logs in a RecyclerView through LogAdapter, and lets the user narrow them
 * with a level spinner, a type multi-choice dialog and a search box. Menu actions call into
 * MovementSdk. LogFetchTask loads the logs off the main thread on every onResume and after a
 * clear. While tailing is on, each finished fetch posts tailRunnable again after
 * TAIL_REFRESH_INTERVAL, so the loop keeps running until a fetch completes with tailing off. Email
 * export goes through EmailDataFetchTask, which builds files with LogFileHelper and opens a share
 * chooser. Both tasks hold the activity only weakly and drop their result once it is gone.
 */
package com.ixtaren.movement.debugging

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.app.ShareCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chuckerteam.chucker.api.internal.ui.MainActivity
import com.ixtaren.internal.util.DateTimeUtils
import com.ixtaren.movement.DebugLogItem
import com.ixtaren.movement.LogLevel
import com.ixtaren.movement.MovementSdk
import com.ixtaren.movement.NotificationTester
import com.velrevel.client.panel.R

import java.lang.ref.WeakReference

class DebugActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, and the search listener and filter dialog both use it, so neither may
     * run before onCreate.
     */
    private lateinit var adapter: LogAdapter
    private val onQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // Returning false leaves submit to SearchView's default handling, since filtering has
            // already happened on each text change.
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Runs the adapter's Filter on every keystroke, so the list narrows as the user types.
            adapter.filter.filter(newText)
            return true
        }
    }

    /**
     * Whether periodic refresh is on. LogFetchTask.onPostExecute reads it to decide whether to
     * schedule the next fetch.
     */
    private var tailing = false
    /**
     * The no-argument Handler binds to the looper of the constructing thread, which is the main
     * thread for an activity.
     */
    private val tailHandler = Handler()
    /**
     * One fixed instance, so removeCallbacks in onStop can find and cancel the pending post.
     */
    private val tailRunnable = Runnable { fetchLogs() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pilgrim_sdk_debug)

        val rvLogs = findViewById<RecyclerView>(R.id.rvLogs)
        rvLogs.layoutManager = LinearLayoutManager(this)

        adapter = LogAdapter()
        rvLogs.adapter = adapter

        val filterButton = findViewById<ImageButton>(R.id.filterButton)
        filterButton.setOnClickListener { showFilterDialog() }

        val spinner = findViewById<Spinner>(R.id.filterSpinner)
        // This local adapter shadows the LogAdapter field, which is why the listener below has to
        // qualify the field with this@DebugActivity.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, LogLevel.values())
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Spinner also reports its initial selection, so the first LogLevel is applied without
            // any user action.
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                val level = parent.adapter.getItem(position) as LogLevel
                this@DebugActivity.adapter.setLevel(level)
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_pilgrim_debug, menu)
        // These items are forced visible whatever state the menu resource gives them.
        menu.findItem(R.id.action_send_third_party_checkin).isVisible = true
        menu.findItem(R.id.action_restart_pilgrim).isVisible = true
        menu.findItem(R.id.action_network_logs).isVisible = true

        (menu.findItem(R.id.action_search).actionView as SearchView).setOnQueryTextListener(onQueryTextListener)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_params -> {
                val builder = AlertDialog.Builder(this).setTitle(R.string.pilgrim_debug_info_title)
                builder.setMessage(MovementSdk.getDebugInfo())
                builder.show()
            }
            R.id.action_send_third_party_checkin -> MovementSdk.checkInWithVenueId("4ef0e7cf7beb5932d5bdeb4e")
            R.id.action_send_notif -> sendNotification()
            R.id.action_restart_pilgrim -> {
                // Stops and then starts the SDK in that order to restart it.
                MovementSdk.stop(this)
                MovementSdk.start(this)
            }
            R.id.action_network_logs -> {
                val intent = Intent(this, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("EXTRA_SCREEN", 1)
                startActivity(intent)
            }
            R.id.action_send_test_exception -> MovementSdk.sendTestException()
            R.id.action_tail -> {
                // Turning tailing on posts a fetch at once. Turning it off only changes the title:
                // an already-pending runnable still fetches once, but that fetch does not
                // reschedule because tailing is now false.
                tailing = !tailing
                if (tailing) {
                    tailHandler.post(tailRunnable)
                    item.setTitle(R.string.pilgrim_action_stop_tail)
                } else {
                    item.setTitle(R.string.pilgrim_action_tail)
                }
            }
            R.id.action_clear_logs -> {
                MovementSdk.clearDebugLogs()
                // Refetches so the list shows that the logs are now empty.
                fetchLogs()
            }
            R.id.action_email -> sendRadarLogEmail()
            else -> return super.onOptionsItemSelected(item)
        }
        // Every matched item is consumed here; unmatched ids fall through to super.
        return true
    }

    override fun onResume() {
        super.onResume()

        fetchLogs()
    }

    override fun onStop() {
        super.onStop()

        // Removes only the pending refresh. tailing stays true, so the fetch in onResume restarts
        // the loop.
        tailHandler.removeCallbacks(tailRunnable)
    }

    private fun fetchLogs() {
        // A new task each time, because an AsyncTask instance can execute only once.
        LogFetchTask(this).execute()
    }

    private fun sendRadarLogEmail() {
        // debugLogs is read here on the main thread, and the task gets that list.
        EmailDataFetchTask(this, MovementSdk.debugLogs).execute()
    }

    private fun showFilterDialog() {
        // These strings must match the values kept in adapter.filterTypes, and their order fixes
        // the checkedStates indices below.
        val filterTypeOptions = listOf("trigger", "moving", "stop", "everything else")

        val optionsList = filterTypeOptions.map { it }.toTypedArray()

        val currentFilterTypes = adapter.filterTypes
        // The size 4 and the four assignments must track the number of options.
        val checkedStates = BooleanArray(4).apply {
            this[0] = currentFilterTypes.contains(filterTypeOptions[0])
            this[1] = currentFilterTypes.contains(filterTypeOptions[1])
            this[2] = currentFilterTypes.contains(filterTypeOptions[2])
            this[3] = currentFilterTypes.contains(filterTypeOptions[3])
        }

        AlertDialog.Builder(this)
            .setMultiChoiceItems(optionsList, checkedStates) { _, which, isChecked ->
                val toggledOption = filterTypeOptions[which]
                // Each toggle writes a fresh set to adapter.filterTypes at once, so the list
                // updates while the dialog is open. The positive button only closes it, and the
                // set collapses duplicates.
                val filters = adapter.filterTypes.toMutableList()
                if (!isChecked) filters.remove(toggledOption) else filters.add(toggledOption)
                adapter.filterTypes = filters.toSet()
            }
            .setPositiveButton(R.string.pilgrim_action_filter, null)
            .show()
    }

    private fun sendNotification() {
        val prefs = getSharedPreferences("PilgrimSdkPrefs", Context.MODE_PRIVATE)
        // Holds the raw "lat,lng" text saved by the manual-entry branch, or "" when none is
        // stored.
        val lastStop = prefs.getString(PREF_LAST_STOP, "")

        // With a stored stop, Yes sends a test at those coordinates with the flag set to true and
        // clears the stop. No clears it and re-enters this method.
        if (lastStop != "") {
            AlertDialog.Builder(this)
                    .setTitle(R.string.pilgrim_create_departure_title)
                    .setMessage(R.string.pilgrim_create_departure_message)
                    .setPositiveButton(R.string.yes) { _, _ ->
                                      val latLng = TextUtils.split(lastStop, ",")
                                      // The stored text passed the numeric check before it was
                                      // saved, so both parts parse.
                                      NotificationTester.sendTestVisitArrivalAtLocation(this, latLng[0].toDouble(), latLng[1].toDouble(), true)
                                      prefs.edit().remove(PREF_LAST_STOP).apply()
                                      }
                    .setNegativeButton(R.string.no) { _, _ ->
                                      prefs.edit().remove(PREF_LAST_STOP).apply()
                                      // apply() updates the in-memory preferences right away, so
                                      // this call reads "" and opens the entry dialog.
                                      sendNotification()
                                      }
                    .show()
        } else {
            val editText = EditText(this).apply {
                        setHint(R.string.pilgrim_enter_location_hint)
                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 16 dp converted to
                        // pixels.
                        val padding = TypedValue.applyDimension(1, 16f, resources.displayMetrics).toInt()
                        setPadding(padding, padding, padding, padding)
                    }

            AlertDialog.Builder(this)
                    .setTitle(R.string.pilgrim_enter_location_title)
                    .setMessage(R.string.pilgrim_enter_location_message)
                    .setView(editText)
                    .setPositiveButton(R.string.pilgrim_action_send) { _, _ ->
                        val input = editText.text.toString().trim { it <= ' ' }
                        // Text without a comma, or that is not a number on either side, shows the
                        // error toast.
                        val latLng = TextUtils.split(input, ",")
                        // For "40.7,-74.0" lat is 40.7 and lng is -74.0. In "1,2,3" the third part
                        // is ignored.
                        val lat = latLng.getOrNull(0)?.trim()?.toDoubleOrNull()
                        val lng = latLng.getOrNull(1)?.trim()?.toDoubleOrNull()
                        if (!input.contains(",") || lat == null || lng == null) {
                            Toast.makeText(this, R.string.pilgrim_enter_location_error, Toast.LENGTH_LONG).show()
                        } else {
                            NotificationTester.sendTestVisitArrivalAtLocation(this, lat, lng, false)
                            // Saving the input makes the next tap offer the stored-stop dialog.
                            prefs.edit().putString(PREF_LAST_STOP, input).apply()
                        }
                    }.show()
        }
    }

    /**
     * A nested class with only a weak reference, so a running task does not keep a finished
     * activity alive.
     */
    class LogFetchTask(activity: DebugActivity) : AsyncTask<Void, Void, List<DebugLogItem>>() {
        private val activityRef = WeakReference(activity)

        override fun doInBackground(vararg params: Void): List<DebugLogItem> {
            // Runs on a background thread.
            return MovementSdk.debugLogs
        }

        override fun onPostExecute(debugLogItems: List<DebugLogItem>) {
            super.onPostExecute(debugLogItems)

            // If the activity has been collected, the result is dropped and nothing is reposted,
            // which ends the tail loop.
            val activity = activityRef.get() ?: return
            activity.adapter.setLogs(debugLogItems)

            if (activity.tailing) {
                // The 15000 ms delay counts from when a fetch finishes, not from when it started.
                activity.tailHandler.postDelayed(activity.tailRunnable, TAIL_REFRESH_INTERVAL)
            }
        }
    }

    class EmailDataFetchTask(activity: DebugActivity, private val logs: List<DebugLogItem>) : AsyncTask<Void, Void, List<Uri>>() {
        private val activityRef = WeakReference(activity)
        /**
         * Captured at construction, so the subject carries the time the export was requested.
         */
        private val dateString = DateTimeUtils.getNowStringInFormat("yyyyMMddHHmmss")

        override fun doInBackground(vararg voids: Void): List<Uri> {
            val context = activityRef.get()
            // Yields an empty list if the activity is already gone. onPostExecute then returns
            // early without showing the toast.
            return if (context != null) LogFileHelper.buildLogs(context.applicationContext, logs) else emptyList()
        }

        override fun onPostExecute(uris: List<Uri>) {
            super.onPostExecute(uris)

            val activity = activityRef.get() ?: return

            if (uris.isEmpty()) {
                // Reached when LogFileHelper returned no URIs while the activity is still alive.
                Toast.makeText(activity, "Unable to generate all logs", Toast.LENGTH_SHORT).show()
            } else {
                presentEmailShareSheet(activity, uris)
            }
        }

        private fun presentEmailShareSheet(activity: DebugActivity, uris: List<Uri>) {
            val builder = ShareCompat.IntentBuilder(activity)
                    .setSubject("Pilgrim SDK Logs (Android) - $dateString")
                    .setType("plain/text")

            for (item in uris) {
                builder.addStream(item)
            }

            // The read grant lets the chosen app open the content URIs added as streams.
            activity.startActivity(builder.createChooserIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }
    }

    companion object {
        private const val PREF_LAST_STOP = "pilgrim_debug_last_stop"
        /**
         * 15 * 1000 = 15000 ms between tail refreshes.
         */
        private const val TAIL_REFRESH_INTERVAL: Long = 15 * 1000L
    }
}
