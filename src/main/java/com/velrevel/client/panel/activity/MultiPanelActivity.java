/*
 * Shows the signed-in user's panels, or every cached panel when no one is signed in, as a list
 * read from a local content provider and refreshed from the server through a LoginFlow. onCreate
 * picks the query URI and then either queries the cache, when the last refresh is under three
 * hours old, or starts a forced server load. Query results arrive in onQueryComplete, which swaps
 * the adapter cursor, retries a server load once when the list is empty, and may open a lone
 * eligible panel automatically. A row click stores the chosen PanelSession on the application and
 * opens the join screen or launches the panel, and a long press offers deletion. The refreshButton
 * and progressBar fields must be assigned by a subclass before this onCreate runs, because it uses
 * them directly.
 */
package com.velrevel.client.panel.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.almeren.client.common.activity.ActivityUtils;
import com.almeren.client.common.provider.UserInfoProvider;
import com.almeren.client.util.ActivityHelper;
import com.almeren.client.util.OptionsMenuListener;
import com.almeren.client.util.ServiceBootstrap;
import com.almeren.client.util.ServiceSetup;
import com.almeren.client.util.SettingsManager;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.PanelNotifier;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.adapter.PanelColumns;
import com.velrevel.client.panel.adapter.PanelListAdapter;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelNotifications;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.PanelUser.PanelUserStatus;
import com.velrevel.client.panel.model.TestNotification;
import com.velrevel.client.panel.provider.PanelCacheTable;
import com.velrevel.client.panel.task.AccountStep;
import com.velrevel.client.panel.task.LoginFlow;
import com.velrevel.client.panel.task.LoginStep;
import com.velrevel.client.panel.util.PanelCursorListener;
import com.velrevel.client.panel.util.PanelQueryHandler;

public class MultiPanelActivity extends ListActivity implements
	AdapterView.OnItemClickListener, OptionsMenuListener, PanelCursorListener {

    /**
     * Attached when the activity is constructed; onCreate sets up the action bar through it, and
     * onPostCreate forwards to it.
     */
    final ActivityHelper lifecycleHelper = ActivityHelper.attach(this);

    /**
     * Created on the first queryPanels call and reused after that; this activity is its listener,
     * so every result comes back through onQueryComplete.
     */
    private PanelQueryHandler queryHandler;
    /**
     * Chosen once in onCreate from the login state; every later query reads it, so a login change
     * needs a new activity instance to take effect.
     */
    private Uri panelsUri;

    /**
     * Never assigned in this class, yet onCreate and toggleRefreshProgress use them without a null
     * check, so a subclass must look them up before calling super.onCreate.
     */
    ImageButton refreshButton;
    ProgressBar progressBar;
    TextView subheaderText;

    UserInfoProvider sessionProvider;

    private PanelListAdapter panelAdapter;
    /**
     * Stops the lone-panel auto-open from firing more than once per activity instance, even though
     * onResume can run the query again.
     */
    Boolean autoSelectDone;
    /**
     * Becomes true after the one server reload made for an empty cache, so a second empty result
     * shows a toast instead of reloading forever.
     */
    Boolean refreshRetried;

    SharedPreferences panelPrefs;
    private boolean autoSelectPanel;

    /**
     * Redraws the rows when a "survey-update-event" local broadcast arrives; it is registered as
     * the last step of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver surveyUpdateReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, Intent intent) {
	    panelAdapter.notifyDataSetChanged();
	}
    };

    private void deletePanel(int position) {
	// The list position counts the header row
	String panelId = ((Cursor) getListAdapter().getItem(position - 1)).getString(1);
	// Clears the application's current panel before the delete task starts, so no other screen
	// keeps working with the panel being removed.
	getMainApplication().setPanelManager((PanelSession) null);
	new DeletePanelTask(this).execute(new String[] { panelId });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	ActivityUtils.initActivity(this);
	com.google.analytics.tracking.android.m.a().a((Context) this);
	com.google.analytics.tracking.android.m.b().f("Your Panels");
	
	// Start the main background service
	sendBroadcast(new Intent("com.almeren.client.common.receiver.ACTION_START_VELREVEL_SERVICE"));
	// Bootstrapping runs only while the service setup is unconfigured, but configure runs on every
	// create.
	if (!ServiceSetup.isConfigured(this)) {
	    ServiceBootstrap.bootstrap(this);
	}
	ServiceSetup.configure(this);

	// If true, a single eligible panel is opened automatically
	autoSelectPanel = true;

	// The caller may turn the automatic selection off
	Intent intent = getIntent();
	if (intent != null) {
	    // A missing extra keeps the default of true, so only an explicit false turns auto-open
	    // off.
	    autoSelectPanel = intent.getBooleanExtra("auto_select_panel", true);

	} 
		
	sessionProvider = UserInfoProvider.getInstance();
	panelAdapter = new PanelListAdapter(this);
	autoSelectDone = false;
	SettingsManager runTimeSettings = SettingsManager.getInstance(this);
	// This is the top header
	subheaderText = (TextView) findViewById(R.id.subheader_text);
	subheaderText.setTypeface(FontLoader.load(getAssets(), "fonts/HelveticaCdThn.ttf"));
	subheaderText.setText("Your Panels");

	// Header and footer rows around the panel list
	LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View headerView = inflater.inflate(R.layout.panel_list_header, null, false);
	// The header is not selectable, and it is the reason every list position is one ahead of its
	// cursor row.
	getListView().addHeaderView(headerView, null, false);

	inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View footerView = inflater.inflate(R.layout.panel_list_footer, null, false);
	// Both the header and the footer reach onItemClick with the id -1, which that method uses to
	// ignore them.
	getListView().addFooterView(footerView, null, false);
	// Set up the helpers
	lifecycleHelper.setUpActionBar();

	// Show the refresh button
	refreshButton.setVisibility(View.VISIBLE);

	// Make the Refer a Friend button work
	LinearLayout referAFriendButton = (LinearLayout) findViewById(R.id.refer_a_friend_button);
	referAFriendButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
		Intent referIntent = new Intent(MultiPanelActivity.this, ReferAFriendActivity_.class);
		startActivity(referIntent);
	    }
	});

	LinearLayout howItWorksButton = (LinearLayout) findViewById(R.id.how_it_works_button);

	howItWorksButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
		Intent intent = new Intent(MultiPanelActivity.this, HowItWorksActivity_.class);
		startActivity(intent);
	    }
	});

	// Show the 'touch to learn more about a panel' prompt until
	// the user presses a panel once 
	SharedPreferences prefs = getSharedPreferences("panel_prefs", MODE_PRIVATE);
	// Defaults to true, so the help row stays visible until onItemClick stores false after a
	// joined panel is opened.
	boolean show = prefs.getBoolean("pref_view_help_row", true);
	if (show) {
	    ((LinearLayout) findViewById(R.id.help_touch_info)).setVisibility(View.VISIBLE);
	    ((ImageView) findViewById(R.id.help_touch_divider)).setVisibility(View.VISIBLE);
	} 

	TextView privacy = (TextView) findViewById(R.id.privacy_link);
	TextView eula = (TextView) findViewById(R.id.eula_link);
	TextView legalStuff = (TextView) findViewById(R.id.sweepstakes_link);

	if(privacy != null) {
	    privacy.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
		    Intent intent = new Intent(MultiPanelActivity.this, WebActivity.class);
		    intent.putExtra("url", "http://www.panel-rewards.example/terms/tos");
		    startActivity(intent);
		}
	    });
	}

	if(eula != null) {
	    eula.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
		    Intent intent = new Intent(MultiPanelActivity.this, WebActivity.class);
		    intent.putExtra("url", "http://www.panel-rewards.example/terms/eula");
		    startActivity(intent);
		}
	    });
	}

	if (legalStuff != null) {
	    legalStuff.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
		    Intent intent = new Intent(MultiPanelActivity.this,
			    WebActivity.class);
		    intent.putExtra("url",
			    "http://www.panel-rewards.example/terms/raffle_terms");
		    startActivity(intent);
		}
	    });
	}

	refreshRetried = false;

	panelsUri = null;

	// A signed-in user sees only their own panels; otherwise the all-panels URI is queried.
	if (sessionProvider.isLoggedIn()) {

	    String log = "PanelUser ID is: " + sessionProvider.getUserInfo().getId();
	    
	    panelsUri = PanelCacheTable.getPanelUri(sessionProvider.getUserInfo().getId());
		    
	} else {
		    
	    panelsUri = PanelCacheTable.getAllPanelsUri();
	}

	// Long presses open the context menu, which onCreateContextMenu fills only for signed-in
	// users.
	registerForContextMenu(this.getListView());
	this.getListView().setOnItemClickListener(this);
	setListAdapter(panelAdapter);
        
	panelPrefs = getSharedPreferences("panel_prefs", MODE_PRIVATE);
	// Reads 0 when no refresh was ever stored, which always counts as stale below.
	Long refreshTime = panelPrefs.getLong("last_panel_list_refresh", 0);
	final long threeHours = 1000L * 60 * 60 * 3;
	  
        // Example: a refresh stored one hour ago plus 10,800,000 ms is still ahead of now, so the
        // cache is queried; a stored 0 is long past, so loadPanels(true) forces a server load.
        if (refreshTime + threeHours > System.currentTimeMillis()) {
	    queryPanels();
	} else {
	    loadPanels(true);
	}
	LocalBroadcastManager.getInstance(this).registerReceiver(surveyUpdateReceiver, new IntentFilter("survey-update-event"));
    }

    @Override
    protected void onResume() {
        getMainApplication().onActivityResume();
        super.onResume();

        // The cursor is null until the first query has finished, in which case nothing is reloaded
        // here.
        if(panelAdapter != null && panelAdapter.getCursor() != null) {
            // A closed cursor needs a new query, an open one a requery
            if( panelAdapter.getCursor().isClosed() ) {
                queryPanels();
            } else {
                panelAdapter.getCursor().requery();
                panelAdapter.notifyDataSetChanged();
            }
        }
	// The icon is updated on every resume, so a gear changes to an envelope once a message or
	// bonus survey has arrived in the meantime.
	updateSettingsIcon();
    }
    
    @Override
    protected void onStart() {
	super.onStart();
	com.flurry.android.e.a(this, getMainApplication().getAppSecret());
	com.flurry.android.e.a();
	com.flurry.android.e.b();
	com.google.analytics.tracking.android.m.a().a(this);
    }

    @Override
    protected void onStop() {
	super.onStop();
	com.flurry.android.e.a(this);
	com.google.analytics.tracking.android.m.a().b(this);
    }

    @Override
    protected void onDestroy() {
	LocalBroadcastManager.getInstance(this).unregisterReceiver(surveyUpdateReceiver);
	super.onDestroy();
    }

    /**
     * Runs on a background query handler with token 1 and no sort order; rows whose status is
     * DELETED, whose deleted flag is 1, or whose type is set to anything other than SELFSERVE are
     * excluded, while NULL flag and NULL type rows are kept.
     */
    protected final void queryPanels() {
	if (queryHandler == null) {
	    queryHandler = new PanelQueryHandler(getContentResolver(), this);
	}
	queryHandler.startQuery(1, null, panelsUri, PanelColumns.PROJECTION,
		"panel_user_status != ? AND (panel_user_deleted != 1 OR panel_user_deleted IS NULL) AND (panel_type=? OR panel_type IS NULL)", 
		new String[] {
		PanelUserStatus.DELETED.toString(),
		Panel.Type.SELFSERVE.toString()}, null);
    }

    protected final MainApplication getMainApplication() {
	return (MainApplication) getApplication();
    }

    private void showReferAFriend() {
	((LinearLayout) findViewById(R.id.refer_a_friend_button)).setVisibility(View.VISIBLE);
	((ImageView) findViewById(R.id.refer_a_friend_divider)).setVisibility(View.VISIBLE);
    }	

    /**
     * Swaps the two views by looking at the current state rather than at a flag, so every call
     * flips them; loadPanels calls it at the start of each load.
     */
    protected final void toggleRefreshProgress() {
	if (refreshButton.getVisibility() == View.VISIBLE) {
	    refreshButton.setVisibility(View.GONE);
	    progressBar.setVisibility(View.VISIBLE);
	} else {
	    refreshButton.setVisibility(View.VISIBLE);
	    progressBar.setVisibility(View.GONE);
	}
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
	super.onPostCreate(savedInstanceState);
	lifecycleHelper.onPostCreate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// Header and footer rows have the id -1
	if (id != -1) {
	    // The list position counts the header row
	    Cursor clickedCursor = (Cursor) panelAdapter.getItem(position -1 );
	    String panelId = clickedCursor.getString(1);
     
	    // The panel comes from the application's panel store by the id in cursor column 1 and
	    // becomes the current panel before either screen opens.
	    PanelSession selectedPanel = getMainApplication().getPanelStore().getPanel(panelId);
	    getMainApplication().setPanelManager(selectedPanel);

	    // A panel the user has not joined goes to the join screen, keyed by the user identifier;
	    // any other state launches the panel itself.
	    if (selectedPanel.getState() == PanelSession.STATE_NOT_JOINED) {
		Intent joinintent = new Intent(this, JoinActivity_.class);
		joinintent.putExtra("extra_panel_user_id", selectedPanel.getUser().getIdentifier());
		startActivity(joinintent);
	    } else {
		// The help row is hidden for good only after a joined panel has been opened; commit writes
		// the setting synchronously.
		getSharedPreferences("panel_prefs", MODE_PRIVATE).edit().putBoolean("pref_view_help_row", false).commit();
		getMainApplication().getPanelLauncher().launch(this);
	    }
	} 
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	super.onCreateContextMenu(menu, v, menuInfo);   
	// Signed-out users get an empty context menu, so they can never reach the delete action.
	if (sessionProvider.isLoggedIn()) {
	    MenuInflater menuInflater = getMenuInflater();
	    menuInflater.inflate(R.menu.panel_context_menu, menu);
	}

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	boolean processed = false;
	
	switch (item.getItemId()) {
	case R.id.menu_delete_panel:	    
	    // The position still counts the header row; it is made final so the dialog listener can
	    // use it, and deletePanel subtracts one.
	    final int pos = info.position;
	    
	    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	    dialog.setTitle("Delete Panel");
	    dialog.setMessage("If you delete this panel you will lose all your progress " +
	    		"and will not receive a reward. This action can not be undone.");
	    dialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {	    
		    deletePanel(pos);
		}
	    });

	    dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.	  
		}
	    });
	    dialog.show();
	    processed = true;
	    break;
	default:
	    processed = super.onContextItemSelected(item);
	}

	return processed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.multi_panel, menu);
	// The debug, panel-update and test-notification entries are kept only for debug users.
	if (!sessionProvider.isDebugUser()) {
	    menu.removeItem(R.id.menu_debug);
	    menu.removeItem(R.id.menu_update_panels);
	    menu.removeItem(R.id.menu_test_notification);
	}

	if (sessionProvider.isLoggedIn()) {
	    menu.removeItem(R.id.menu_login);
	} else {
	    menu.removeItem(R.id.menu_settings_options);
	    menu.removeItem(R.id.menu_logout);
	}

	// The entry that opens this same screen is always removed.
	menu.removeItem(R.id.menu_multi_panel);
		
	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case R.id.menu_settings: // Pressed the action bar settings button
	    // A pending bonus survey wins over messages, and messages win over the plain preferences
	    // screen.
	    if (PanelNotifications.hasBonusSurvey(this)) {
		Intent bonusIntent = new Intent(this, BonusSurveyActivity_.class);
		startActivity(bonusIntent);
	    } else if (PanelNotifications.hasMessages(this)) {
		Intent messageIntent = new Intent(this, MessageActivity.class);
		startActivity(messageIntent);
	    } else {	    		
		startActivity(new Intent(this, PanelPreferenceActivity.class));				
	    }
	    return true;
	case R.id.menu_profile: // Pressed the action bar settings list option
				// for profile
	    startActivity(new Intent(this, PanelProfileActivity.class));
	    return true;
	case R.id.menu_logout: // Pressed the action bar settings menu option
			       // for logout.
	    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	    dialog.setTitle("Logout");
	    dialog.setMessage("Log out? You can only make progress towards your rewards when you are logged in.");
					    
	    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		    // Clears the stored session before going back to the home screen.
		    sessionProvider.clear(MultiPanelActivity.this);
		    startActivity(new Intent(MultiPanelActivity.this, HomeActivity_.class));
		}
	    });

	    dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
		}
	    });
	    dialog.show();
	    return true;
	case R.id.menu_multi_panel:
	    Intent intent = new Intent(this, MultiPanelActivity_.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	    return true;
	case R.id.menu_login:
	    Intent intentL = new Intent(this, PanelLoginActivity_.class);
	    intentL.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intentL);
	    return true;
	case R.id.menu_settings_options:
	    startActivity(new Intent(this, PanelPreferenceActivity.class));
	    return true;
	case R.id.menu_test_notification:
	    PanelNotifier.sendTestNotification(this, new TestNotification());
	    return true;
	default:
	    return super.onOptionsItemSelected(item);
	}
    }

    /**
     * Update the panel list.
     */
    public final void refreshPanels() {
	// A manual refresh passes false, whereas onCreate passes true when the cache is stale.
	loadPanels(false);
    }

    private void loadPanels(boolean cacheBack) {

	// Shows the progress bar in place of the refresh button while the flow runs.
	toggleRefreshProgress();
	LoginFlow flow = new LoginFlow(this);

	// The account step is added only for a signed-in user and comes before the login step, which
	// is always added.
	if (sessionProvider.isLoggedIn()) {
	    flow.addStep(new AccountStep(this, sessionProvider));
	}
	flow.addStep(new LoginStep(this, sessionProvider));
	flow.setForceRefresh(cacheBack);
	flow.setListener(new PanelLoadListener(this));
	flow.start("Refreshing Panels", "Please Wait...");    
    }

    /**
     * Changed the action bar items based on if there are new questions or not
     */
    @Override
    public final boolean prepareOptionsMenu(Menu menu) {
	
	// Builds the action bar from one of two menus: the new-questions menu when a message or bonus
	// survey is pending, and the default menu otherwise; each drops one entry for signed-out
	// users.
	if (PanelNotifications.hasMessages(this) || PanelNotifications.hasBonusSurvey(this)) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.new_questions_action, menu);
	    // If the user Is not logged on remove the settings option from the action bar
	    if(!sessionProvider.isLoggedIn()) {
		menu.removeItem(R.id.menu_settings);
	    }
	} else {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.default_action, menu);
	    // If the user Is not logged on remove the profile option from the action bar
	    if(!sessionProvider.isLoggedIn()) {
		menu.removeItem(R.id.menu_profile);
	    } 	    
	}
        
	return true;
    }

    @Override
    public final void onQueryComplete(Cursor cursor) {
	// A null cursor is ignored and leaves the current list as it is.
	if (cursor != null) {
	    // The old cursor stops being managed before the new one is taken over; changeCursor then
	    // closes the old cursor.
	    if (panelAdapter.getCursor() != null) {
		stopManagingCursor(panelAdapter.getCursor());
	    }
	    startManagingCursor(cursor);
	    panelAdapter.changeCursor(cursor);

	    // No panels cached yet: load them from the server, but only once
	    if (cursor.getCount() == 0 && !refreshRetried) {
		refreshRetried = true;
		loadPanels(false);
	    } else if (cursor.getCount() == 1) {
		// The user, has exactly one eligible panel, lets build
		// the actual panel object and start it up.
		subheaderText.setText("Your Panel");
		cursor.moveToFirst();
		String panelId = cursor.getString(1);

		// Column 1 holds the panel id, column 5 the status name and column 6 the refer flag;
		// valueOf throws IllegalArgumentException if the status text matches no PanelUserStatus
		// constant.
		PanelUserStatus userStatus = PanelUserStatus.valueOf(cursor.getString(5));
		
		Boolean refer = cursor.getInt(6) == 1 ? true : false;
		
		if (refer) {
		    showReferAFriend();
		}

		int userState = PanelSession.stateOf(userStatus);
		// Only panels that are not joined, joined or in progress are opened automatically; in
		// every case the header reads "Your Panel".
		if (userState == PanelSession.STATE_NOT_JOINED || userState == PanelSession.STATE_JOINED || userState == PanelSession.STATE_IN_PROGRESS) {
		    // Do the auto select if that is what we decided was reasonable.
		    if (!autoSelectDone && autoSelectPanel) {
			autoSelectDone = true;		    
			PanelSession selectedPanel = getMainApplication().getPanelStore().getPanel(panelId);
			getMainApplication().setPanelManager(selectedPanel);
			
			if (selectedPanel.getState() == PanelSession.STATE_NOT_JOINED) {
			    Intent intent = new Intent(this, JoinActivity_.class);
			    intent.putExtra("extra_panel_user_id", selectedPanel.getUser().getIdentifier());
			    startActivity(intent);
			} else {			    
			    getMainApplication().getPanelLauncher().launch(this);
			}
		    }
		}
	    } else if (cursor.getCount() > 1) {
		// Counts only ACTIVE rows, so with three rows of which two are ACTIVE the header reads
		// "Active Panels: 2"; a single flagged row is enough to show the refer-a-friend button.
		int counter = 0;
		if(cursor.moveToFirst()) {
		    do {
			PanelUserStatus userStatus = PanelUserStatus.valueOf(cursor.getString(5));
			
			if (userStatus == PanelUserStatus.ACTIVE) {
			    counter++;		    
			}
			Boolean refer = cursor.getInt(6) == 1 ? true : false;		
			
			if (refer) {
			    showReferAFriend();
			}						
		    } while (cursor.moveToNext());		    
		}
		
		// Moves the cursor back to the first row after the scan.
		cursor.moveToFirst();

		String activePanels = "Active Panels: " + counter;
		subheaderText.setText(activePanels);

	    } else if (cursor.getCount() == 0) {
		// Still no panels after the refresh
		Toast.makeText(this, "We can't seem to fetch your panels. Please check your network connection.", Toast.LENGTH_LONG).show();
	    }
	}
    }
    
    final void updateSettingsIcon() {
        // The settings button shows an envelope while a bonus survey or message is pending and a
        // gear otherwise; nothing happens when the button is not in the layout.
        boolean hasMessage = PanelNotifications.hasBonusSurvey(this) || PanelNotifications.hasMessages(this);
	Button settingsButton = (Button) findViewById(R.id.menu_settings);
	if (settingsButton != null && !hasMessage) {
	    settingsButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.gear_icon), null, null);
	} else if (settingsButton != null && hasMessage) {
	    settingsButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.glowing_envelope), null, null);
	}
    }

}
