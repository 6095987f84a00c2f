package com.velrevel.client.panel.model;

import android.content.ContentValues;

/**
 * A message sent to the members of a panel, as stored in the panel_messages table.
 */
public final class PanelMessage {

	private String id;
	private String panelId;
	private String panelUserId;
	private String title;
	private String text;
	private String type;
	private long expiration;
	private boolean seen;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getPanelId() { return panelId; }
	public void setPanelId(String panelId) { this.panelId = panelId; }
	public String getPanelUserId() { return panelUserId; }
	public void setPanelUserId(String panelUserId) { this.panelUserId = panelUserId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public long getExpiration() { return expiration; }
	public void setExpiration(long expiration) { this.expiration = expiration; }
	public boolean isSeen() { return seen; }
	public void setSeen(boolean seen) { this.seen = seen; }

	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("panel_message_id", id);
		cv.put("panel_message_panel_id", panelId);
		cv.put("panel_message_title", title);
		cv.put("panel_message_text", text);
		cv.put("panel_message_type", type);
		cv.put("panel_message_expiration", expiration);
		// Unseen messages keep NULL, which is what the message screen selects on.
		cv.put("panel_message_seen", seen ? Integer.valueOf(1) : null);
		return cv;
	}
}
