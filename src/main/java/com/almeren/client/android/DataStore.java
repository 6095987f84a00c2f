package com.almeren.client.android;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agent's storage: the identity (app key, subject, panel, registration state) in the agent
 * preferences, and the logged events and locations in a small SQLite database that is opened
 * while a session runs.
 */
final class DataStore {

	private static DataStore instance;

	private final SharedPreferences prefs;
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	private DataStore(Context context) {
		prefs = AgentConfig.getPreferences(context);
		helper = new SQLiteOpenHelper(context, "placed_agent.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " kind TEXT, payload TEXT, timestamp INTEGER)");
				db.execSQL("CREATE TABLE locations (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " latitude REAL, longitude REAL, accuracy REAL, timestamp INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	static synchronized DataStore getInstance(Context context) {
		if (instance == null) {
			instance = new DataStore(context.getApplicationContext());
		}
		return instance;
	}

	synchronized void open() {
		if (db == null || !db.isOpen()) {
			db = helper.getWritableDatabase();
		}
	}

	synchronized void close() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	synchronized boolean isOpen() {
		return db != null && db.isOpen();
	}

	/** Ready to send once the identity is registered and the store is open. */
	boolean isReady() {
		return isRegistered() && isOpen();
	}

	String getSubjectId() { return prefs.getString("subject_id", null); }
	void setSubjectId(String id) { prefs.edit().putString("subject_id", id).apply(); }
	String getAppKey() { return prefs.getString("app_key", ""); }
	void setAppKey(String key) { prefs.edit().putString("app_key", key).apply(); }
	String getPanelId() { return prefs.getString("panel_id", null); }
	void setPanelId(String id) { prefs.edit().putString("panel_id", id).apply(); }
	boolean isRegistered() { return prefs.getBoolean("registered", false); }
	void setRegistered(boolean b) { prefs.edit().putBoolean("registered", b).apply(); }
	boolean isImportPending() { return prefs.getBoolean("import_pending", false); }
	void setImportPending(boolean b) { prefs.edit().putBoolean("import_pending", b).apply(); }

	/**
	 * Registers the subject, device and panel user with the agent's server. existing asks the
	 * server to attach to a subject it already knows instead of creating one. Without a server
	 * address, or on any failure or non-2xx answer, it returns false.
	 */
	boolean register(boolean existing, String appKey, String subjectId, String panelId) {
		String server = AgentConfig.serverUri();
		if (server == null) {
			AgentLog.logError("PlacedAgent", "No server to register with.");
			return false;
		}
		HttpURLConnection connection = null;
		try {
			JSONObject body = new JSONObject();
			body.put("appKey", appKey);
			body.put("subjectKey", subjectId);
			body.put("panelKey", panelId);
			body.put("existing", existing);
			connection = (HttpURLConnection) new URL(server + "/register").openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			return code >= 200 && code < 300;
		} catch (IOException e) {
			AgentLog.logException("PlacedAgent", "Registration failed.", e);
			return false;
		} catch (JSONException e) {
			AgentLog.logException("PlacedAgent", "Registration failed.", e);
			return false;
		} finally {
			if (connection != null) connection.disconnect();
		}
	}

	private synchronized void saveEvent(String kind, JSONObject payload, long timestamp) {
		if (!isOpen()) {
			AgentLog.logWarning("PlacedAgent", "Store closed, dropping " + kind);
			return;
		}
		ContentValues values = new ContentValues();
		values.put("kind", kind);
		values.put("payload", payload.toString());
		values.put("timestamp", timestamp);
		db.insert("events", null, values);
	}

	void saveSessionEvent(SessionEvent event) {
		try {
			saveEvent("session", event.toJSON(), event.getTimestamp());
		} catch (JSONException e) {
			AgentLog.logException("PlacedAgent", "Failed to save session event.", e);
		}
	}

	void savePlaceQuery(PlaceQuery query) {
		try {
			saveEvent("place_query", query.toJSON(), System.currentTimeMillis());
		} catch (JSONException e) {
			AgentLog.logException("PlacedAgent", "Failed to save place query.", e);
		}
	}

	/** Kept as an event and, when it has coordinates, in the location history. */
	synchronized void saveLocationEvent(LocationEvent event) {
		try {
			saveEvent("location", event.toJSON(), event.getTimestamp());
		} catch (JSONException e) {
			AgentLog.logException("PlacedAgent", "Failed to save location.", e);
		}
		if (isOpen() && event.getLatitude() != null && event.getLongitude() != null) {
			ContentValues values = new ContentValues();
			values.put("latitude", event.getLatitude());
			values.put("longitude", event.getLongitude());
			values.put("accuracy", event.getHorizontalAccuracy());
			values.put("timestamp", event.getTimestamp());
			db.insert("locations", null, values);
		}
	}

	/** The location history, oldest first; empty while the store is closed. */
	synchronized List<Location> getLocations() {
		List<Location> locations = new ArrayList<Location>();
		if (!isOpen()) {
			return locations;
		}
		Cursor cursor = db.query("locations", null, null, null, null, null, "timestamp ASC");
		try {
			while (cursor.moveToNext()) {
				Location location = new Location("placed");
				location.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
				location.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
				int accuracyIndex = cursor.getColumnIndex("accuracy");
				if (!cursor.isNull(accuracyIndex)) {
					location.setAccuracy(cursor.getFloat(accuracyIndex));
				}
				location.setTime(cursor.getLong(cursor.getColumnIndex("timestamp")));
				locations.add(location);
			}
		} finally {
			cursor.close();
		}
		return locations;
	}

	Location getLastLocation() {
		List<Location> locations = getLocations();
		return locations.isEmpty() ? null : locations.get(locations.size() - 1);
	}

	/** The most accurate fix of the history; fixes without an accuracy count as least accurate. */
	Location getBestLocation() {
		Location best = null;
		for (Location location : getLocations()) {
			if (best == null || (location.hasAccuracy()
					&& (!best.hasAccuracy() || location.getAccuracy() < best.getAccuracy()))) {
				best = location;
			}
		}
		return best;
	}
}
