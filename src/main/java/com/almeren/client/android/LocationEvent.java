package com.almeren.client.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One location fix reported by the host application.
 */
final class LocationEvent {

	private String type;
	private Double latitude;
	private Double longitude;
	private Double altitude;
	private Float horizontalAccuracy;
	private Float verticalAccuracy;
	private Float speed;
	private long timestamp;

	void setType(String type) { this.type = type; }
	void setLatitude(Double latitude) { this.latitude = latitude; }
	void setLongitude(Double longitude) { this.longitude = longitude; }
	void setAltitude(Double altitude) { this.altitude = altitude; }
	void setHorizontalAccuracy(Float accuracy) { this.horizontalAccuracy = accuracy; }
	void setVerticalAccuracy(Float accuracy) { this.verticalAccuracy = accuracy; }
	void setSpeed(Float speed) { this.speed = speed; }
	void setTimestamp(long timestamp) { this.timestamp = timestamp; }

	Double getLatitude() { return latitude; }
	Double getLongitude() { return longitude; }
	Float getHorizontalAccuracy() { return horizontalAccuracy; }
	long getTimestamp() { return timestamp; }

	JSONObject toJSON() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("type", type);
		obj.put("latitude", latitude);
		obj.put("longitude", longitude);
		obj.put("altitude", altitude);
		obj.put("horizontalAccuracy", horizontalAccuracy);
		obj.put("verticalAccuracy", verticalAccuracy);
		obj.put("speed", speed);
		obj.put("timestamp", timestamp);
		return obj;
	}
}
