package com.velrevel.client.panel.model;

import org.json.JSONObject;

/**
 * The referral counts of one panel user: members and credit, this month and in total, from the
 * user's own referrals (direct) and from theirs (extended). Missing counts are 0.
 */
public final class ReferralStats {

	private Integer monthDirectMembers = 0;
	private Integer monthExtendedMembers = 0;
	private Integer totalDirectMembers = 0;
	private Integer totalExtendedMembers = 0;
	private Integer monthDirectCredit = 0;
	private Integer monthExtendedCredit = 0;

	public static ReferralStats fromJson(JSONObject obj) {
		ReferralStats stats = new ReferralStats();
		stats.monthDirectMembers = obj.optInt("monthDirectMembers", 0);
		stats.monthExtendedMembers = obj.optInt("monthExtendedMembers", 0);
		stats.totalDirectMembers = obj.optInt("totalDirectMembers", 0);
		stats.totalExtendedMembers = obj.optInt("totalExtendedMembers", 0);
		stats.monthDirectCredit = obj.optInt("monthDirectCredit", 0);
		stats.monthExtendedCredit = obj.optInt("monthExtendedCredit", 0);
		return stats;
	}

	public Integer getMonthDirectMembers() { return monthDirectMembers; }
	public Integer getMonthExtendedMembers() { return monthExtendedMembers; }
	public Integer getTotalDirectMembers() { return totalDirectMembers; }
	public Integer getTotalExtendedMembers() { return totalExtendedMembers; }
	public Integer getMonthDirectCredit() { return monthDirectCredit; }
	public Integer getMonthExtendedCredit() { return monthExtendedCredit; }
}
