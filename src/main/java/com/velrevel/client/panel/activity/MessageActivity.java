/*
 * Shows the user's unseen panel messages in a pager, one page each. A CursorLoader queries rows
 * whose seen column is NULL, and onLoadFinished turns each row into a PanelMessage. It then builds
 * a new adapter and shows the first page, or returns to the multi-panel list when there are none.
 * Showing a page marks that message seen in memory and starts a MarkMessageSeenTask for it.
 * onPause sets the message indicator from the in-memory list.
 */
package com.velrevel.client.panel.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import android.widget.Button;
import android.widget.Toast;

import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.PanelMessage;
import com.velrevel.client.panel.model.PanelNotifications;
import com.velrevel.client.panel.provider.PanelAnswersTable;
import com.velrevel.client.panel.ui.PanelFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the unseen {@link PanelMessage}s, one page per message.
 *
 */
public class MessageActivity extends PanelFragmentActivity implements LoaderManager.LoaderCallbacks {

    static final String logTag = MessageActivity.class.getSimpleName();
    ViewPager viewPager;
    List<PanelMessage> messages;
    private FragmentStatePagerAdapter pagerAdapter;
    private Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_panel_message);

        // The messages themselves are loaded by a loader.
        getHelper().restoreState(savedInstanceState);
        getHelper().setTitle(R.string.panel_message_header);
        getHelper();
        com.google.analytics.tracking.android.m.b()
                .f("Messages");

        try {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(4);
        } catch (Exception e) {
            // Not a major issue
        }
        // Starting empty means a pause before the loader delivers counts no unviewed messages and
        // turns the indicator off.
        messages = new ArrayList<PanelMessage>();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        getSupportLoaderManager().initLoader(0, savedInstanceState, this);
        // Find the button
        nextButton = (Button) findViewById(R.id.next_button);
        nextButton.setOnClickListener(new NextButtonClickListener(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Count the messages that are still unviewed
        int unviewedMessages = 0;
        // Counts only the in-memory list, so a message marked by showMessage stops keeping the
        // indicator on even before its task completes.
        if (!(messages == null) && !messages.isEmpty()) {
            for (PanelMessage message : messages) {
                if (!message.isSeen()) {
                    unviewedMessages++;
                }
            }
        }

        // Set notification on/off for new messages based on whether we have unviewed messages or not.
        boolean notificationIndicator = unviewedMessages > 0;
        PanelNotifications.setMessageIndicator(this, notificationIndicator);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle state) {
        // The query takes all columns and no sort order. Only rows whose seen column is NULL
        // match, so a row holding 0 is excluded as well as one holding 1.
        Uri contentUri = PanelAnswersTable.getContentUri();
        // Just load the panel messages that haven't been seen
        String selection = "panel_message_seen IS NULL";

        // Creates a new loader after the initLoader () call
        CursorLoader messageLoader = new CursorLoader(
                this,
                contentUri,
                null,
                selection,
                null,
                null
        );
        return messageLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor messageCursor = (Cursor) data;
        messages = new ArrayList<PanelMessage>();

        // Iterates from the first row; each row becomes one page.
        messageCursor.moveToPosition(-1);
        // Rewinding to before the first row makes moveToNext start at row 0 even if the cursor was
        // moved before delivery.
        while (messageCursor.moveToNext()) {
            PanelMessage message = new PanelMessage();
            message.setExpiration(messageCursor.getLong(messageCursor.getColumnIndex("panel_message_expiration")));
            message.setId(messageCursor.getString(messageCursor.getColumnIndex("panel_message_id")));
            message.setPanelId(messageCursor.getString(messageCursor.getColumnIndex("panel_message_panel_id")));
            // Only a stored 1 counts as seen; any other value reads as unseen.
            message.setSeen(messageCursor.getInt(messageCursor.getColumnIndex("panel_message_seen")) == 1);
            message.setText(messageCursor.getString(messageCursor.getColumnIndex("panel_message_text")));
            message.setTitle(messageCursor.getString(messageCursor.getColumnIndex("panel_message_title")));
            message.setType(messageCursor.getString(messageCursor.getColumnIndex("panel_message_type")));
            // the user id column is optional
            if (messageCursor.getColumnIndex("panel_user_id") != -1) {
                // Without that column, the message's panel user id is left unset.
                message.setPanelUserId(messageCursor.getString(messageCursor.getColumnIndex("panel_user_id")));
            }
            messages.add(message);
        }
        // Each delivery replaces both the list and the adapter, so the pager shows only the latest
        // query's rows.
        pagerAdapter = new MessagePagerAdapter(messages, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The pager opens on page 0 without a page change, so the first message is shown and
        // marked seen here.
        if (!messages.isEmpty())
            showMessage(0);

        if (messages.isEmpty()) {
            this.returnToPanelList();
            Toast.makeText(getApplicationContext(), "There are no more messages", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Not needed, no action
    }

    /**
     * Clear-top closes any activities above an existing multi-panel screen in the task, and this
     * activity finishes.
     */
    final void returnToPanelList() {
        Intent redirect = new Intent(MessageActivity.this, MultiPanelActivity_.class);
        redirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(redirect);
        finish();
    }

    /**
     * messageId is a position in messages, from 0 to size minus 1. The check stops a revisited
     * page from starting a second task. The last position labels the button done and others next,
     * so with three messages, position 2 shows done.
     */
    void showMessage(int messageId) {
        PanelMessage thisMessage = messages.get(messageId);

        if (!thisMessage.isSeen()) {
            thisMessage.setSeen(true);
            MarkMessageSeenTask markMessageSeenTask = new MarkMessageSeenTask(this);
            markMessageSeenTask.execute(thisMessage);
        }

        if (messageId == messages.size() - 1) {
            nextButton.setText(R.string.done);
        } else {
            nextButton.setText(R.string.next);
        }
    }
}
