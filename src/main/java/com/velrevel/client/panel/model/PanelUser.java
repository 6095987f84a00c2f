/*
 * Models a user's membership in a panel: its status, contact details, and earning and unit
 * counters. The class converts that record from server JSON, from a database row, and to
 * ContentValues for the same row. In JSON only identifier and status are required; other fields
 * stay null when absent, and userId, deleted and incentiveUnits30Days are never read from JSON.
 * The cursor and ContentValues paths share column names, with identifier stored under
 * panel_user_id and userId under user_id.
 */
package com.velrevel.client.panel.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public final class PanelUser {

	/**
	 * Statuses are stored as their constant names and parsed back with valueOf. Renaming a
	 * constant therefore makes rows saved under the old name fail to load.
	 */
	public enum PanelUserStatus {
		REGISTERED,
		DEMOGRAPHIC,
		SURVEY,
		ACTIVE,
		COMPLETED,
		ENDED,
		INELIGIBLE,
		DELETED
	}

	String panelIdentifier;
	String identifier;
	String email;
	String phone;
	String userId;
	Boolean incentive;
	Boolean deleted;
	Integer incentiveUnits;
	Integer incentiveUnits30Days;
	Integer bonusUnits;
	Integer bonusUnits30Days;
	Double withdrawals;
	Double earnings;
	Double earnings30Days;
	Long activeDate;
	PanelUserStatus status;

	public static PanelUser fromJson(JSONObject obj) throws JSONException {
		PanelUser pu = new PanelUser();

		// Both keys are required. A missing key throws JSONException, and a status text that is
		// not a constant name throws IllegalArgumentException.
		pu.identifier = obj.getString("identifier");
		pu.status = PanelUserStatus.valueOf(obj.getString("status"));

		if (!obj.isNull("earnings")) {
			pu.earnings = obj.getDouble("earnings");
		}
		if (!obj.isNull("email")) {
			pu.email = obj.getString("email");
		}
		if (!obj.isNull("incentive")) {
			pu.incentive = obj.getBoolean("incentive");
		}
		if (!obj.isNull("incentiveUnits")) {
			pu.incentiveUnits = obj.getInt("incentiveUnits");
		}
		if (!obj.isNull("phone")) {
			pu.phone = obj.getString("phone");
		}
		if (!obj.isNull("withdrawals")) {
			pu.withdrawals = obj.getDouble("withdrawals");
		}
		if (!obj.isNull("earnings30Days")) {
			pu.earnings30Days = obj.getDouble("earnings30Days");
		}
		if (!obj.isNull("bonusUnits")) {
			pu.bonusUnits = obj.getInt("bonusUnits");
		}
		if (!obj.isNull("bonusUnits30Days")) {
			pu.bonusUnits30Days = obj.getInt("bonusUnits30Days");
		}
		// The value is read as a string and then parsed as epoch milliseconds, so any non-numeric
		// text throws NumberFormatException.
		if (!obj.isNull("activeDate")) {
			pu.activeDate = Long.parseLong(obj.getString("activeDate"));
		}
		if (!obj.isNull("panelIdentifier")) {
			pu.panelIdentifier = obj.getString("panelIdentifier");
		}

		return pu;
	}

	public static PanelUser fromCursor(Cursor cursor) {
		PanelUser pu = new PanelUser();

		pu.bonusUnits = cursor.getInt(cursor
				.getColumnIndex("panel_user_bonus_units"));
		pu.bonusUnits30Days = cursor.getInt(cursor
				.getColumnIndex("panel_user_bonus_units_30_days"));
		pu.earnings = cursor.getDouble(cursor
				.getColumnIndex("panel_user_earnings"));
		pu.earnings30Days = cursor.getDouble(cursor
				.getColumnIndex("panel_user_earnings_30_days"));
		pu.email = cursor.getString(cursor
				.getColumnIndex("panel_user_email"));
		pu.identifier = cursor.getString(cursor
				.getColumnIndex("panel_user_id"));
		// Flag columns count as true only when they hold 1.
		pu.incentive = (cursor.getInt(cursor
				.getColumnIndex("panel_user_incentive")) == 1);
		pu.incentiveUnits = cursor.getInt(cursor
				.getColumnIndex("panel_user_incentive_units"));
		pu.incentiveUnits30Days = cursor.getInt(cursor
				.getColumnIndex("panel_user_incentive_units_30_days"));
		pu.phone = cursor.getString(cursor
				.getColumnIndex("panel_user_phone"));
		// A null status column makes valueOf throw NullPointerException, so every stored row needs
		// a status.
		pu.status = PanelUserStatus.valueOf(cursor.getString(cursor
				.getColumnIndex("panel_user_status")));
		pu.userId = cursor.getString(cursor
				.getColumnIndex("user_id"));
		pu.withdrawals = cursor.getDouble(cursor.getColumnIndex("panel_user_withdrawals"));
		pu.activeDate= cursor.getLong(cursor.getColumnIndex("panel_user_activated"));
		pu.deleted = cursor.getInt(cursor.getColumnIndex("panel_user_deleted")) == 1;
		pu.panelIdentifier = cursor.getString(cursor.getColumnIndex("panel_user_panel_identifier"));

		return pu;
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();

		values.put("panel_user_panel_identifier", panelIdentifier);
		values.put("panel_user_bonus_units", bonusUnits);
		values.put("panel_user_bonus_units_30_days", bonusUnits30Days);
		// earnings, earnings30Days, withdrawals and deleted are left out when null. The other
		// nullable fields are put as explicit nulls.
		if(earnings != null) values.put("panel_user_earnings", earnings);
		if(earnings30Days != null) values.put("panel_user_earnings_30_days", earnings30Days);
		values.put("panel_user_email", email);
		values.put("panel_user_id", identifier);
		values.put("panel_user_incentive", incentive);
		values.put("panel_user_incentive_units", incentiveUnits);
		values.put("panel_user_incentive_units_30_days", incentiveUnits30Days);
		values.put("panel_user_phone", phone);
		// Calls toString on status, so this method requires a non-null status.
		values.put("panel_user_status", status.toString());
		if(withdrawals != null) values.put("panel_user_withdrawals", withdrawals);
		values.put("user_id", userId);
		values.put("panel_user_activated", activeDate);
		if (deleted != null) values.put("panel_user_deleted", deleted);

		return values;
	}

	public Long getActiveDate() {
		return activeDate;
	}

	public void setActiveDate(Long activeDate) {
		this.activeDate = activeDate;
	}

	public Double getEarnings30Days() {
		return earnings30Days;
	}

	public Double getEarnings() {
		return earnings;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public Integer getIncentiveUnits() {
		return incentiveUnits;
	}

	public PanelUserStatus getStatus() {
		return status;
	}

	public void setStatus(PanelUserStatus status) {
		this.status = status;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * An unset withdrawal total reads as 0.0, for example after parsing JSON that has no
	 * withdrawals key. The other Double getters can still return null.
	 */
	public Double getWithdrawals() {
		return withdrawals == null ? 0.0 : withdrawals;
	}
	public String getPanelIdentifier() {
		return panelIdentifier;
	}

}
