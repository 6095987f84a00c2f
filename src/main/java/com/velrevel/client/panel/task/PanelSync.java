package com.velrevel.client.panel.task;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.model.Question;
import com.velrevel.client.panel.model.QuestionChoice;
import com.velrevel.client.panel.provider.PanelPanelsTable;
import com.velrevel.client.panel.provider.PanelProfilesTable;
import com.velrevel.client.panel.provider.PanelRewardsTable;
import com.velrevel.client.panel.provider.PanelSessionsTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the panels the server sent into PanelProvider, in one batch: each entry's panel user,
 * its panel and the panel's questions with their choices. Rows with the same keys are replaced.
 */
final class PanelSync {

	/** Several panels are stored. */
	static final int SEVERAL_PANELS = 3;
	/** One panel is stored. */
	static final int ONE_PANEL = 2;
	/** The server sent no panel. */
	static final int NO_PANEL = 1;

	private PanelSync() {
	}

	/**
	 * entries: [{"panelUser": {...}, "panel": {...}}]. userId is the signed-in user, or null.
	 * Returns NO_PANEL, ONE_PANEL or SEVERAL_PANELS.
	 */
	static int store(Context context, JSONArray entries, String userId) throws Exception {
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		for (int i = 0; i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			PanelUser user = PanelUser.fromJson(entry.getJSONObject("panelUser"));
			user.setUserId(userId);
			Panel panel = Panel.fromJson(entry.getJSONObject("panel"));
			panel.setUserId(user.getIdentifier());
			operations.add(ContentProviderOperation.newInsert(PanelSessionsTable.CONTENT_URI)
					.withValues(user.toContentValues()).build());
			operations.add(ContentProviderOperation.newInsert(PanelRewardsTable.CONTENT_URI)
					.withValues(panel.toContentValues()).build());
			if (panel.getQuestions() != null) {
				addQuestions(operations, panel, user.getIdentifier());
			}
		}
		context.getContentResolver().applyBatch("com.velrevel.client.panel", operations);
		if (entries.length() == 0) {
			return NO_PANEL;
		}
		return entries.length() == 1 ? ONE_PANEL : SEVERAL_PANELS;
	}

	private static void addQuestions(ArrayList<ContentProviderOperation> operations, Panel panel,
			String panelUserId) throws JSONException {
		int order = 0;
		for (Question question : panel.getQuestions()) {
			question.setPanelUserId(panelUserId);
			if (question.getOrder() == null) {
				question.setOrder(order);
			}
			order++;
			operations.add(ContentProviderOperation.newInsert(PanelPanelsTable.CONTENT_URI)
					.withValues(question.toContentValues()).build());
			operations.add(ContentProviderOperation.newDelete(PanelProfilesTable.CONTENT_URI)
					.withSelection("question_id=? AND panel_user_id=?",
							new String[]{question.getId(), panelUserId}).build());
			for (QuestionChoice choice : question.getChoices()) {
				choice.setPanelUserId(panelUserId);
				operations.add(ContentProviderOperation.newInsert(PanelProfilesTable.CONTENT_URI)
						.withValues(choice.toContentValues()).build());
			}
		}
	}
}
