/*
 * Models one panel and converts it between three forms: a server JSON object read by fromJson, a
 * database row read by fromCursor, and ContentValues written by toContentValues using the same
 * column names. Because the cursor and ContentValues paths share those names, a column rename must
 * change both. Flags are stored as booleans and read back by comparing the stored integer to 1.
 * Questions arrive only through fromJson; the database paths neither write nor read them, so a
 * panel loaded from a cursor has a null question list. The remaining methods are accessors plus a
 * few checks derived from the incentive type and the end date.
 */
package com.velrevel.client.panel.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Panel {

	public enum Type {
		APPDEV,
		SELFSERVE,
		SURVEY
	}

	String identifier;
	String company;
	String description;
	String incentiveDescription;
	String incentiveType;
	String logoUri;
	String title;
	String userId;
	String messageUpdate;
	boolean demographicsRequired;
	boolean isIncentiveEnabled;
	boolean facebookSharing;
	boolean referral;
	boolean surveyEnabled;
	/**
	 * Both display flags start true for a freshly built Panel. fromJson and fromCursor then
	 * overwrite them from their input.
	 */
	boolean showIncentiveDescription = true;
	boolean showIncentiveValue = true;
	/**
	 * Kept as a nullable Boolean so that toContentValues can leave the column out when no value
	 * has been set.
	 */
	Boolean endDateNotified;
	List<Question> questions;
	Double rate;
	double incentiveValue;
	Integer requiredDays;
	/**
	 * Nullable for the same reason as endDateNotified: toContentValues puts it only when it is
	 * non-null.
	 */
	Long updated;
	Date endDate;
	Type type;

	public static Panel fromCursor(Cursor cursor) {
		Panel panel = new Panel();

		panel.company = cursor
				.getString(cursor.getColumnIndex("panel_company"));
		// Each flag column holds an integer, and only the value 1 counts as true. For example, a
		// stored 0 or 2 both read as false.
		panel.setDemographicsRequired(cursor.getInt(cursor
				.getColumnIndex("panel_demographics_requried")) == 1);
		panel.description = cursor.getString(cursor
				.getColumnIndex("panel_description"));
		panel.incentiveDescription = cursor.getString(cursor
				.getColumnIndex("panel_incentive_description"));
		panel.setIncentiveEnabled(cursor.getInt(cursor
				.getColumnIndex("panel_incentive_enabled")) == 1);
		panel.incentiveType = cursor.getString(cursor
				.getColumnIndex("panel_incentive_type"));
		panel.setIncentiveValue(cursor.getDouble(cursor
				.getColumnIndex("panel_incentive_value")));
		panel.logoUri = cursor.getString(cursor
				.getColumnIndex("panel_logo_uri"));
		panel.userId = cursor.getString(cursor
				.getColumnIndex("panel_user_id"));
		panel.rate = cursor.getDouble(cursor
				.getColumnIndex("panel_rate"));
		panel.requiredDays = cursor.getInt(cursor
				.getColumnIndex("panel_required_days"));
		panel.title = cursor
				.getString(cursor.getColumnIndex("panel_title"));
		panel.updated = cursor.getLong(cursor
				.getColumnIndex("updated"));
		panel.setShowIncentiveDescription(cursor.getInt(cursor
				.getColumnIndex("panel_show_incentive_description")) == 1);
		panel.setSurveyEnabled(cursor.getInt(cursor
				.getColumnIndex("panel_survey_enabled")) == 1);

		// Holds epoch milliseconds, the same value toContentValues writes from endDate.getTime().
		Long endDate = cursor.getLong(cursor
				.getColumnIndex("panel_end_date"));
		panel.endDate = endDate != null ? new Date(endDate) : null;
		panel.endDateNotified = cursor.getInt(cursor
				.getColumnIndex("panel_end_date_notified")) == 1;
		panel.identifier = cursor
				.getString(cursor.getColumnIndex("panel_id"));
		panel.setFacebookSharing(cursor.getInt(cursor
				.getColumnIndex("facebook_sharing")) == 1);
		panel.setReferral(cursor.getInt(cursor
				.getColumnIndex("panel_referral")) == 1);
		panel.showIncentiveValue = cursor.getInt(cursor
				.getColumnIndex("panel_show_incentive_value")) == 1;
		panel.messageUpdate = cursor.getString(cursor.getColumnIndex("panel_message_update"));

		// A null column leaves type null. Any text that is not an exact constant name makes
		// valueOf throw IllegalArgumentException, which this method does not catch.
		String panelType = cursor.getString(cursor.getColumnIndex("panel_type"));
		if (panelType != null) {
			panel.type = Type.valueOf(panelType);
		}

		return panel;
	}

	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();

		cv.put("panel_company", company);
		cv.put("panel_demographics_requried", demographicsRequired);
		cv.put("panel_description", description);
		cv.put("panel_incentive_description", incentiveDescription);
		cv.put("panel_incentive_enabled", isIncentiveEnabled);
		cv.put("panel_incentive_type", incentiveType);
		cv.put("panel_logo_uri", logoUri);
		cv.put("panel_user_id", userId);
		cv.put("panel_title", title);
		cv.put("panel_incentive_value", incentiveValue);
		cv.put("panel_rate", rate);
		cv.put("panel_required_days", requiredDays);
		cv.put("panel_show_incentive_description", showIncentiveDescription);
		cv.put("panel_survey_enabled", surveyEnabled);
		// A missing end date is written as an explicit null rather than being left out.
		cv.put("panel_end_date", endDate == null ? null : endDate
				.getTime());
		cv.put("panel_id", identifier);
		cv.put("facebook_sharing", facebookSharing);
		cv.put("panel_referral", referral);
		cv.put("panel_show_incentive_value", showIncentiveValue);
		cv.put("panel_message_update", messageUpdate);

		// type, updated and endDateNotified are left out of the values when null instead of being
		// put as null.
		if (type != null) {
			cv.put("panel_type", type.toString());
		}

		if (updated != null) cv.put("updated", updated);
		if (endDateNotified != null) cv.put("panel_end_date_notified",
				endDateNotified);

		String message = "Panel panel user identifier in toContentValues is: "
				+ userId;

		return cv;
	}

	public static Panel fromJson(JSONObject obj) throws JSONException {
		Panel panel = new Panel();

		// These are always required
		panel.description = obj.getString("copyDescription").replaceAll(
				"\r", "");
		// getString and getBoolean throw JSONException when a key is absent, so if any of these
		// four keys is missing the whole parse fails.
		panel.title = obj.getString("copyTitle");
		panel.setDemographicsRequired(obj.getBoolean("demographicsRequired"));
		panel.setShowIncentiveDescription(obj.getBoolean("showIncentiveDescription"));
		// Unlike the optional fields below, this one is guarded by has rather than isNull.
		if (obj.has("messageUpdate")){
			panel.messageUpdate = obj.getString("messageUpdate");
		}

		// Optional fields
		if (!obj.isNull("incentiveType")) {
			panel.incentiveType = obj.getString("incentiveType");
		}
		if (!obj.isNull("incentiveDescription")) {
			panel.incentiveDescription = obj.getString(
					"incentiveDescription").replaceAll("\r", "");
		}
		if (!obj.isNull("logoUri")) {
			panel.logoUri = obj.getString("logoUri");
		}
		if (!obj.isNull("incentiveValue")) {
			panel.setIncentiveValue(obj.getDouble("incentiveValue"));
		}
		if (!obj.isNull("rate")) {
			panel.rate = obj.getDouble("rate");
		}
		if (!obj.isNull("incentiveEnabled")) {
			panel.setIncentiveEnabled(obj.getBoolean("incentiveEnabled"));
		}
		if (!obj.isNull("isSurveyEnabled")) {
			panel.setSurveyEnabled(obj.getBoolean("isSurveyEnabled"));
		}
		if (!obj.isNull("requiredDays")) {
			panel.requiredDays = obj.getInt("requiredDays");
		}
		// Elements are parsed in array order. An empty array gives an empty list, while an absent
		// or null key leaves questions null.
		if (!obj.isNull("question")) {
			JSONArray questionsArray = obj.getJSONArray("question");
			List<Question> questions = new ArrayList<Question>();
			for (int i = 0; i < questionsArray.length(); i++) {
				questions.add(Question.fromJson(questionsArray
						.getJSONObject(i)));
			}
			panel.questions = questions;
		}
		if (!obj.isNull("company")) {
			panel.company = obj.getString("company");
		}

		// The JSON value is taken as epoch milliseconds.
		if (!obj.isNull("endDate")) {
			panel.endDate = new Date(obj.getLong("endDate"));
		}

		if (!obj.isNull("identifier")) {
			panel.identifier = obj.getString("identifier");
		}

		// An absent or null key sets false explicitly, so both sharing flags always end up with a
		// definite value after parsing.
		if (!obj.isNull("enableFacebookSharing")) {
			panel.setFacebookSharing(obj.getBoolean("enableFacebookSharing"));
		} else {
			panel.setFacebookSharing(false);
		}

		if (!obj.isNull("isReferralEnabled")) {
			panel.setReferral(obj.getBoolean("isReferralEnabled"));
		} else {
			panel.setReferral(false);
		}

		// showIncentiveValue defaults to true when the key is absent or null, the opposite default
		// from the sharing flags above.
		if (obj.has("showIncentiveValue") && !obj.isNull("showIncentiveValue")) {
			panel.showIncentiveValue = obj.getBoolean("showIncentiveValue");
		} else {
			panel.showIncentiveValue = true;
		}

		if (obj.has("panelType") && !obj.isNull("panelType")) {
			// An unrecognised type name is caught and type stays null, whereas fromCursor lets the
			// same failure throw.
			try {
				panel.type = Type.valueOf(obj.getString("panelType"));
			} catch (Exception e) {
				String message = "Unrecognized panel type: " + obj.getString("panelType");
			}
		}

		return panel;
	}

	public void setUpdated(Long updated) {
		this.updated = updated;
	}

	public double getIncentiveValue() {
		return incentiveValue;
	}

	/**
	 * The argument is unboxed, so passing null throws NullPointerException. The callers in this
	 * class always pass a primitive value.
	 */
	public void setIncentiveValue(Double incentiveValue) {
		this.incentiveValue = incentiveValue;
	}

	public String getIncentiveDescription() {
		return incentiveDescription;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the primitive field boxed, so the result is never null.
	 */
	public Boolean getDemographicsRequired() {
		return demographicsRequired;
	}

	private void setDemographicsRequired(Boolean demographicsRequired) {
		this.demographicsRequired = demographicsRequired;
	}

	public boolean isIncentiveEnabled() {
		return isIncentiveEnabled;
	}

	private void setIncentiveEnabled(Boolean isIncentiveEnabled) {
		this.isIncentiveEnabled = isIncentiveEnabled;
	}

	public String getIncentiveType() {
		return incentiveType;
	}

	public String getCompany() {
		return company;
	}

	public String getLogoUri() {
		return logoUri;
	}

	public void setLogoUri(String logoUri) {
		this.logoUri = logoUri;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public Double getRate() {
		return this.rate;
	}

	public Integer getRequiredDays() {
		return requiredDays;
	}

	private void setShowIncentiveDescription(Boolean showIncentiveDescription) {
		this.showIncentiveDescription = showIncentiveDescription;
	}

	public boolean isSurveyEnabled() {
		return surveyEnabled;
	}

	private void setSurveyEnabled(Boolean surveyEnabled) {
		this.surveyEnabled = surveyEnabled;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Boolean getEndDateNotified() {
		return endDateNotified;
	}

	public void setEndDateNotified(Boolean endDateNotified) {
		this.endDateNotified = endDateNotified;
	}

	public String getId() {
		return identifier;
	}

	/**
	 * Returns null when there is no end date. Otherwise it returns two-digit month and day with a
	 * four-digit year, separated by slashes.
	 */
	public String getEndDateFormatted() {
		return endDate == null ? null : DateFormat.format("MM/dd/yyyy",
				endDate).toString();
	}

	/**
	 * HOURLY_POINTS satisfies both this check and isHourlyPoints, while plain HOURLY satisfies
	 * only this one. A null incentive type fails both.
	 */
	public boolean isHourly() {
		return "HOURLY".equals(incentiveType)
				|| "HOURLY_POINTS".equals(incentiveType);
	}
	public boolean isHourlyPoints(){
		return "HOURLY_POINTS".equals(incentiveType);
	}

	public boolean isFacebookSharing() {
		return facebookSharing;
	}

	private void setFacebookSharing(Boolean facebookSharing) {
		this.facebookSharing = facebookSharing;
	}

	public boolean isReferral() {
		return referral;
	}

	private void setReferral(Boolean referral) {
		this.referral = referral;
	}

	public boolean isShowIncentiveValue() {
		return showIncentiveValue;
	}

	public String getMessageUpdate(){
		return messageUpdate;
	}

	public Type getType() {
		return type;
	}

	/** A panel runs until its end date; one without an end date runs on. */
	public boolean isActive() {
		// An end date at epoch zero is treated like a missing one. Otherwise the panel counts as
		// active only while its end date is strictly later than now; for example, an end date one
		// hour in the past returns false.
		return endDate == null || endDate.getTime() == 0 || endDate.after(new Date());
	}
}
