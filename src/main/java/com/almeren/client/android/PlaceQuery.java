package com.almeren.client.android;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The places (and checkins) the host application found around a point.
 */
final class PlaceQuery {

	private Double latitude;
	private Double longitude;
	private List<DomainPlace> places;
	private List<DomainPlace> checkins;
	private Long earlyTimestamp;
	private Long lateTimestamp;
	private boolean updatingPlaces;

	void setLatitude(Double latitude) { this.latitude = latitude; }
	void setLongitude(Double longitude) { this.longitude = longitude; }
	void setPlaces(List<DomainPlace> places) { this.places = places; }
	void setCheckins(List<DomainPlace> checkins) { this.checkins = checkins; }
	void setEarlyTimestamp(Long timestamp) { this.earlyTimestamp = timestamp; }
	void setLateTimestamp(Long timestamp) { this.lateTimestamp = timestamp; }
	void setUpdatingPlaces(boolean updatingPlaces) { this.updatingPlaces = updatingPlaces; }

	JSONObject toJSON() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("latitude", latitude);
		obj.put("longitude", longitude);
		obj.put("places", DomainPlace.toPlacesJSONArrayObject(places));
		obj.put("checkins", DomainPlace.toPlacesJSONArrayObject(checkins));
		obj.put("earlyTimestamp", earlyTimestamp);
		obj.put("lateTimestamp", lateTimestamp);
		obj.put("updatingPlaces", updatingPlaces);
		return obj;
	}
}
