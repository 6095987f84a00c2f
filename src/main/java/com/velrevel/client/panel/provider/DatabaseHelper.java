package com.velrevel.client.panel.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the panel database behind PanelProvider. The columns are those the models read and write
 * (Panel, PanelUser, Question, QuestionChoice, SurveyAnswer, PanelMessage) and those the
 * provider's joins name; every table keeps the _id column that cursor adapters need.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "panel.db";
	private static final int DATABASE_VERSION = 1;

	private static final String[] TABLES = {"panel_users", "panels", "users", "questions",
			"answers", "question_choices", "prizes", "notifications", "panel_messages"};

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE panel_users (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " panel_user_id TEXT UNIQUE ON CONFLICT REPLACE, user_id TEXT,"
				+ " panel_user_panel_identifier TEXT, panel_user_status TEXT,"
				+ " panel_user_email TEXT, panel_user_phone TEXT, panel_user_incentive INTEGER,"
				+ " panel_user_incentive_units INTEGER, panel_user_incentive_units_30_days INTEGER,"
				+ " panel_user_bonus_units INTEGER, panel_user_bonus_units_30_days INTEGER,"
				+ " panel_user_earnings REAL, panel_user_earnings_30_days REAL,"
				+ " panel_user_withdrawals REAL, panel_user_activated INTEGER,"
				+ " panel_user_deleted INTEGER)");
		db.execSQL("CREATE TABLE panels (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " panel_user_id TEXT UNIQUE ON CONFLICT REPLACE, panel_id TEXT,"
				+ " panel_company TEXT, panel_demographics_requried INTEGER,"
				+ " panel_description TEXT, panel_incentive_description TEXT,"
				+ " panel_incentive_enabled INTEGER, panel_incentive_type TEXT,"
				+ " panel_incentive_value REAL, panel_logo_uri TEXT, panel_title TEXT,"
				+ " panel_rate REAL, panel_required_days INTEGER,"
				+ " panel_show_incentive_description INTEGER, panel_show_incentive_value INTEGER,"
				+ " panel_survey_enabled INTEGER, panel_end_date INTEGER,"
				+ " panel_end_date_notified INTEGER, facebook_sharing INTEGER,"
				+ " panel_referral INTEGER, panel_message_update TEXT, panel_type TEXT,"
				+ " updated INTEGER)");
		db.execSQL("CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " user_id TEXT UNIQUE ON CONFLICT REPLACE, user_email TEXT, updated INTEGER)");
		db.execSQL("CREATE TABLE questions (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " question_id TEXT, question_panel_id TEXT, panel_user_id TEXT,"
				+ " question_type TEXT, question_text TEXT, question_order INTEGER,"
				+ " question_answered INTEGER, question_latitude REAL, question_longitude REAL,"
				+ " question_show_map INTEGER, UNIQUE (question_id, panel_user_id) ON CONFLICT REPLACE)");
		db.execSQL("CREATE TABLE answers (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " question_id TEXT, panel_user_id TEXT, answer_choice_ids TEXT,"
				+ " answer_values TEXT, answer_submitted INTEGER, answer_answered INTEGER,"
				+ " sync INTEGER)");
		db.execSQL("CREATE TABLE question_choices (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " choice_id TEXT, question_id TEXT, panel_user_id TEXT, choice_text TEXT,"
				+ " choice_terminate INTEGER, next_question_id TEXT, is_open_field INTEGER,"
				+ " auto_complete_source TEXT, char_limit INTEGER, form TEXT, show_prompt INTEGER,"
				+ " choice_index INTEGER)");
		db.execSQL("CREATE TABLE prizes (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " prize_id TEXT UNIQUE ON CONFLICT REPLACE, panel_user_id TEXT, prize_name TEXT,"
				+ " prize_cost REAL, prize_description TEXT, prize_image_uri TEXT)");
		db.execSQL("CREATE TABLE notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " panel_user_id TEXT, notification_type TEXT, notification_time INTEGER)");
		db.execSQL("CREATE TABLE panel_messages (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " panel_message_id TEXT UNIQUE ON CONFLICT REPLACE, panel_message_panel_id TEXT,"
				+ " panel_message_title TEXT, panel_message_text TEXT, panel_message_type TEXT,"
				+ " panel_message_expiration INTEGER, panel_message_seen INTEGER)");
	}

	/** The cache is refilled from the server, so an upgrade starts again from empty tables. */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String table : TABLES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		onCreate(db);
	}
}
