package com.velrevel.client.panel.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.velrevel.client.panel.PanelRepository;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.model.Question;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The old panel app's local store: panels and panel users go in through PanelProvider and come
 * back as PanelSessions, with their questions and choices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PanelProviderTest {

	private ContentResolver resolver;

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(PanelProvider.class, "com.velrevel.client.panel");
		resolver = ApplicationProvider.getApplicationContext().getContentResolver();
	}

	private void store(String panelUserId, String status, String title) throws Exception {
		PanelUser user = PanelUser.fromJson(new JSONObject()
				.put("identifier", panelUserId).put("status", status).put("incentiveUnits", 30));
		user.setUserId("u1");
		resolver.insert(PanelSessionsTable.CONTENT_URI, user.toContentValues());
		Panel panel = Panel.fromJson(new JSONObject()
				.put("copyDescription", "d").put("copyTitle", title)
				.put("demographicsRequired", false).put("showIncentiveDescription", true)
				.put("identifier", "p-" + panelUserId).put("incentiveType", "HOURLY")
				.put("incentiveEnabled", true).put("rate", 0.5)
				.put("question", new org.json.JSONArray().put(new JSONObject()
						.put("id", "q1").put("type", "SINGLE_CHOICE").put("description", "Where?")
						.put("questionChoices", new org.json.JSONArray()
								.put(new JSONObject().put("id", "c1").put("content", "Here"))
								.put(new JSONObject().put("id", "c2").put("content", "There"))))));
		panel.setUserId(panelUserId);
		resolver.insert(PanelRewardsTable.CONTENT_URI, panel.toContentValues());
		for (Question question : panel.getQuestions()) {
			question.setPanelUserId(panelUserId);
			resolver.insert(PanelPanelsTable.CONTENT_URI, question.toContentValues());
			for (com.velrevel.client.panel.model.QuestionChoice choice : question.getChoices()) {
				choice.setPanelUserId(panelUserId);
				resolver.insert(PanelProfilesTable.CONTENT_URI, choice.toContentValues());
			}
		}
	}

	@Test
	public void storedPanelsComeBackAsSessionsWithTheirQuestions() throws Exception {
		store("pu1", "ACTIVE", "First");
		store("pu2", "REGISTERED", "Second");

		PanelRepository repository = new PanelRepository(ApplicationProvider.getApplicationContext());
		assertEquals(2, repository.getAllPanels().size());
		List<PanelSession> available = repository.getAvailablePanels();
		assertEquals(1, available.size());
		assertEquals("Second", available.get(0).getPanel().getTitle());

		PanelSession session = repository.loadPanel("pu1");
		assertNotNull(session);
		assertEquals(PanelSession.STATE_IN_PROGRESS, session.getState());
		assertTrue(session.hasRateIncentive());
		List<Question> questions = session.getQuestions(ApplicationProvider.getApplicationContext());
		assertEquals(1, questions.size());
		assertEquals(2, questions.get(0).getChoices().size());
		assertEquals("c1", questions.get(0).getChoices().get(0).getId());
	}

	@Test
	public void aQuestionOfAPanelUserIsFoundByItsUri() throws Exception {
		store("pu1", "ACTIVE", "First");
		Uri question = PanelSessionsTable.buildUri("pu1").buildUpon()
				.appendPath("questions").appendPath("q1").build();
		Cursor cursor = resolver.query(question, null, null, null, null);
		assertEquals(2, cursor.getCount());
		cursor.close();
	}

	@Test
	public void anUpdateThroughAnItemUriChangesOnlyThatRow() throws Exception {
		store("pu1", "ACTIVE", "First");
		store("pu2", "ACTIVE", "Second");
		ContentValues deleted = new ContentValues();
		deleted.put("panel_user_deleted", 1);
		assertEquals(1, resolver.update(PanelSessionsTable.buildUri("pu2"), deleted, null, null));
		Cursor cursor = resolver.query(PanelSessionsTable.CONTENT_URI, null, "panel_user_deleted=?", new String[]{"1"}, null);
		assertEquals(1, cursor.getCount());
		cursor.close();
	}
}
