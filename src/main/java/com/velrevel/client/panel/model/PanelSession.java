package com.velrevel.client.panel.model;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.almeren.client.common.model.UserCredentials;
import com.velrevel.client.panel.PanelImageLoader;
import com.velrevel.client.panel.provider.PanelPanelsTable;
import com.velrevel.client.panel.provider.PanelProfilesTable;
import com.velrevel.client.panel.provider.PanelRewardsTable;
import com.velrevel.client.panel.provider.PanelSessionsTable;

import java.util.ArrayList;
import java.util.List;

/**
 * One panel user's membership of one panel, as the screens show it: the panel (its copy and
 * incentive), the panel user (status and earnings) and the user's questions, all read from
 * PanelProvider by the panel user id.
 */
public final class PanelSession {

	/** Not joined yet: the panel user is still REGISTERED (or there is none). */
	public static final int STATE_NOT_JOINED = 0;
	/** Joined, but the profile or the survey is still open. */
	public static final int STATE_JOINED = 1;
	/** Taking part: the panel user is ACTIVE. */
	public static final int STATE_IN_PROGRESS = 2;
	/** The panel is completed or has ended. */
	public static final int STATE_ENDED = 3;
	/** Not eligible, or deleted. */
	public static final int STATE_REMOVED = 4;

	private static final long DAY = 24L * 60 * 60 * 1000;

	private final String panelUserId;
	private Panel panel;
	private PanelUser user;

	public PanelSession(Panel panel, PanelUser user) {
		this.panel = panel;
		this.user = user;
		this.panelUserId = user != null ? user.getIdentifier() : panel.getUserId();
	}

	/** The membership stored for the panel user, or null when its panel is not stored. */
	public static PanelSession load(Context context, String panelUserId) {
		Panel panel = null;
		PanelUser user = null;
		Cursor cursor = context.getContentResolver().query(
				PanelRewardsTable.buildPanelUri(panelUserId), null, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) panel = Panel.fromCursor(cursor);
			} finally {
				cursor.close();
			}
		}
		cursor = context.getContentResolver().query(
				PanelSessionsTable.buildUri(panelUserId), null, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) user = PanelUser.fromCursor(cursor);
			} finally {
				cursor.close();
			}
		}
		return panel == null ? null : new PanelSession(panel, user);
	}

	/** Reads the panel and panel user again; when they are gone this session stays as it was. */
	public PanelSession refresh(Context context) {
		PanelSession fresh = load(context, panelUserId);
		if (fresh != null) {
			panel = fresh.panel;
			user = fresh.user;
		}
		return this;
	}

	public Panel getPanel() {
		return panel;
	}

	public PanelUser getUser() {
		return user;
	}

	public void setUser(PanelUser user) {
		this.user = user;
	}

	/** Makes the signed-in user the panel's user, still to join (REGISTERED). */
	public void setUser(UserCredentials credentials) {
		PanelUser panelUser = new PanelUser();
		panelUser.setIdentifier(panelUserId);
		panelUser.setUserId(credentials == null ? null : credentials.getId());
		panelUser.setEmail(credentials == null ? null : credentials.getEmail());
		panelUser.setStatus(PanelUser.PanelUserStatus.REGISTERED);
		this.user = panelUser;
	}

	public String getPanelUserId() {
		return panelUserId;
	}

	public int getState() {
		return stateOf(user == null ? null : user.getStatus());
	}

	/** The state a panel user of this status is in. */
	public static int stateOf(PanelUser.PanelUserStatus status) {
		if (status == null) {
			return STATE_NOT_JOINED;
		}
		switch (status) {
			case REGISTERED:
				return STATE_NOT_JOINED;
			case DEMOGRAPHIC:
			case SURVEY:
				return STATE_JOINED;
			case ACTIVE:
				return STATE_IN_PROGRESS;
			case COMPLETED:
			case ENDED:
				return STATE_ENDED;
			default:
				return STATE_REMOVED;
		}
	}

	public boolean isComplete() {
		return user != null && user.getStatus() == PanelUser.PanelUserStatus.COMPLETED;
	}

	public boolean hasIncentive() {
		return panel.isIncentiveEnabled();
	}

	public boolean hasIncentiveDescription() {
		String description = panel.getIncentiveDescription();
		return description != null && description.trim().length() > 0;
	}

	/** Paid by the hour (in money or in points). */
	public boolean hasRateIncentive() {
		return hasIncentive() && panel.isHourly();
	}

	/** Paid a fixed amount for taking part. */
	public boolean hasFixedIncentive() {
		return hasIncentive() && !panel.isHourly();
	}

	/** The app's own (APPDEV) panel. */
	public boolean isVelrevelPanel() {
		return panel.getType() == Panel.Type.APPDEV;
	}

	/** A panel with no fixed number of days: the user takes part for as long as it runs. */
	public boolean isExtendedPanel() {
		return panel.getRequiredDays() == null || panel.getRequiredDays() == 0;
	}

	public String getLogoUrl() {
		return panel.getLogoUri();
	}

	/** The panel's logo, or null when it has none or it can't be read. */
	public Bitmap getLogo(Context context) {
		return PanelImageLoader.loadLogo(context, panel);
	}

	public Details getDetails() {
		return new Details();
	}

	/** The panel's terms of payment: the panels pay in US dollars, as the agent runs US-only. */
	public static final class Details {
		public String getCurrencyCode() {
			return "USD";
		}
	}

	public Participation getParticipation() {
		return new Participation(user == null ? null : user.getActiveDate());
	}

	/** The panel user's questions, in their order. */
	public List<Question> getQuestions(Context context) {
		List<Question> questions = new ArrayList<Question>();
		Uri uri = PanelPanelsTable.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(uri, null, "panel_user_id=?",
				new String[]{panelUserId}, "question_order ASC");
		if (cursor == null) {
			return questions;
		}
		try {
			while (cursor.moveToNext()) {
				questions.add(Question.fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		for (Question question : questions) {
			question.setChoices(loadChoices(context, question.getId()));
		}
		return questions;
	}

	private List<QuestionChoice> loadChoices(Context context, String questionId) {
		List<QuestionChoice> choices = new ArrayList<QuestionChoice>();
		Cursor cursor = context.getContentResolver().query(PanelProfilesTable.CONTENT_URI, null,
				"question_id=? AND panel_user_id=?", new String[]{questionId, panelUserId},
				"choice_index ASC");
		if (cursor == null) {
			return choices;
		}
		try {
			while (cursor.moveToNext()) {
				choices.add(QuestionChoice.fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return choices;
	}

	/** How far the panel user is: whole days since the activation, null before it. */
	public static final class Participation {
		private final Long activeDate;

		Participation(Long activeDate) {
			this.activeDate = activeDate;
		}

		public Integer getDaysCompleted() {
			if (activeDate == null || activeDate == 0) {
				return null;
			}
			return (int) Math.max(0, (System.currentTimeMillis() - activeDate) / DAY);
		}
	}
}
