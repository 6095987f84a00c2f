package com.velrevel.client.panel.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What is waiting for the user, as flags in the "panel_notifications" preferences: a bonus
 * (place) survey, unread messages, new or pending questions and new surveys. The settings icon
 * and the menus read them.
 */
public final class PanelNotifications {

	private PanelNotifications() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("panel_notifications", Context.MODE_PRIVATE);
	}

	public static boolean hasBonusSurvey(Context context) {
		return prefs(context).getBoolean("bonus_survey", false);
	}

	public static void setBonusSurveyPending(Context context, boolean pending) {
		prefs(context).edit().putBoolean("bonus_survey", pending).apply();
	}

	public static boolean hasMessages(Context context) {
		return prefs(context).getBoolean("messages", false);
	}

	public static void setMessageIndicator(Context context, boolean hasMessages) {
		prefs(context).edit().putBoolean("messages", hasMessages).apply();
	}

	public static boolean hasNewQuestions(Context context) {
		return prefs(context).getBoolean("new_questions", false);
	}

	public static void setNewQuestions(Context context, boolean newQuestions) {
		prefs(context).edit().putBoolean("new_questions", newQuestions).apply();
	}

	public static boolean hasPendingQuestions(Context context) {
		return prefs(context).getBoolean("pending_questions", false);
	}

	public static void setPendingQuestions(Context context, boolean pending) {
		prefs(context).edit().putBoolean("pending_questions", pending).apply();
	}

	public static boolean hasNewSurveys(Context context) {
		return prefs(context).getBoolean("new_surveys", false);
	}

	public static void setNewSurveys(Context context, boolean newSurveys) {
		prefs(context).edit().putBoolean("new_surveys", newSurveys).apply();
	}
}
