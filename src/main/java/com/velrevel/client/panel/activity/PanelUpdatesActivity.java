/*
 * Shows the update message for one panel user. The user id comes from saved state or the launching
 * intent, a cursor loader queries that user's panel URI, and onLoadFinished shows the first row's
 * message. When there is no row or the message is empty, it shows a no-updates string instead. The
 * id is saved again on each state save, so a recreated activity queries the same user.
 */
package com.velrevel.client.panel.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.widget.TextView;

import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.provider.PanelRewardsTable;
import com.velrevel.client.panel.ui.PanelFragmentActivity;

public class PanelUpdatesActivity extends PanelFragmentActivity implements LoaderManager.LoaderCallbacks {

	private String panelUserId;

	@Override
	public void onLoadFinished(Loader loader, Object data) {

		Cursor cursor = (Cursor)data;
		
		Panel panel = null;
		// Only the first row is used. An empty cursor leaves panel null, which leads to the
		// no-updates text.
		if(cursor.moveToFirst())
			panel = Panel.fromCursor(cursor);
		
		TextView updatesText = (TextView) this.findViewById(R.id.panel_update_text);
		if(panel != null && !TextUtils.isEmpty(panel.getMessageUpdate()))
			updatesText.setText(panel.getMessageUpdate());
		else
			updatesText.setText(R.string.panel_no_updates);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the content
		setContentView(R.layout.panel_updates);
		
		// Set up the header
		getHelper().restoreState(savedInstanceState);
		getHelper().setTitle(R.string.panel_updates_header);
		getHelper();
	    com.google.analytics.tracking.android.m.b().f("Prize Details");
	    
	    // Get the extras
		if(savedInstanceState != null){
			this.panelUserId = savedInstanceState.getString("extra_panel_user_id");
		}
		
		// Saved state takes priority; the intent extra is read only when no id was restored.
		if(panelUserId == null)
			this.panelUserId = this.getIntent().getExtras().getString("extra_panel_user_id");
		
		// Loader id 0 is the only loader. panelUserId must be set before this line because
		// onCreateLoader builds its URI from it.
		this.getSupportLoaderManager().initLoader(0, savedInstanceState, this);
		

		
	}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("extra_panel_user_id", panelUserId);
	}
	@Override
	public Loader<Cursor> onCreateLoader(int ID, Bundle bundle) {

		Uri panelUri = PanelRewardsTable.buildPanelUri(this.panelUserId);
		CursorLoader cursorLoader = new CursorLoader(this);
		cursorLoader.setUri(panelUri);
		return cursorLoader;
		
	}
	@Override
	public void onLoaderReset(Loader loader) {
		// Do nothing...
	}
	
	
	
}
