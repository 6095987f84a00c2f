package com.velrevel.client.panel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.almeren.client.common.model.UserCredentials;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.provider.PanelCacheTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The panels stored on the device, read through PanelProvider as PanelSessions: those of the
 * signed-in user, all of them, and those still open to join.
 */
public class PanelRepository {

	private final Context context;
	private UserCredentials credentials;

	public PanelRepository(Context context) {
		this.context = context;
	}

	/** The signed-in user whose panels getPanels returns; null for nobody. */
	public void setCredentials(UserCredentials credentials) {
		this.credentials = credentials;
	}

	public PanelSession loadPanel(String panelUserId) {
		return PanelSession.load(context, panelUserId);
	}

	public PanelSession getPanel(String panelUserId) {
		return loadPanel(panelUserId);
	}

	/** The signed-in user's panels; without a user, every stored panel. */
	public List<PanelSession> getPanels() {
		if (credentials == null || credentials.getId() == null) {
			return getAllPanels();
		}
		return query(PanelCacheTable.getPanelUri(credentials.getId()), "panel_users.user_id=?",
				new String[]{credentials.getId()});
	}

	public List<PanelSession> getAllPanels() {
		return query(PanelCacheTable.getAllPanelsUri(), null, null);
	}

	/** Panels nobody has joined yet, or that the user has only registered for. */
	public List<PanelSession> getAvailablePanels() {
		return query(PanelCacheTable.getPanelUri("none"), null, null);
	}

	private List<PanelSession> query(Uri uri, String selection, String[] args) {
		List<PanelSession> sessions = new ArrayList<PanelSession>();
		Cursor cursor = context.getContentResolver().query(uri, null, selection, args, null);
		if (cursor == null) {
			return sessions;
		}
		try {
			int panelIdIndex = cursor.getColumnIndex("panel_id");
			while (cursor.moveToNext()) {
				// A panel user whose panel row is missing has no panel to show.
				if (cursor.isNull(panelIdIndex)) {
					continue;
				}
				sessions.add(new PanelSession(Panel.fromCursor(cursor), PanelUser.fromCursor(cursor)));
			}
		} finally {
			cursor.close();
		}
		return sessions;
	}
}
