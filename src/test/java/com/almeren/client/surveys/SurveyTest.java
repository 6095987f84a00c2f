package com.almeren.client.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.compose.ui.node.EntryPointLookup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.almeren.client.MainApplication;
import com.almeren.client.StartTest;
import com.almeren.client.StubBackend;
import com.almeren.client.activities.LoadingActivity;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.activities.SurveyActivity;
import com.almeren.client.fragments.survey.SurveyCompleteFragment;
import com.almeren.client.fragments.survey.SurveyQuestionFragment;
import com.almeren.client.model.SurveyQuestionModel;
import com.almeren.client.model.UserModel;
import com.almeren.client.repositories.UserRepository;
import com.almeren.client.services.SurveyCheckService;
import com.fenlania.sdk.TRPlacement;
import com.velrevel.client.panel.R;

import app.panel.SurveyRepository;
import app.tracking.AccountStore;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Surveys for a signed-in user against the stub backend: answering a question on the survey
 * screen, the daily check's notification, posted only while a question waits, and the survey wall
 * that the home screen offers once every question is answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.SignedInInstall.class)
public class SurveyTest {
    @BeforeClass
    public static void backend() {
        StubBackend.server();
    }

    @After
    public void newProcess() {
        AccountStore.instance = null;
    }

    @Test
    public void answeringAQuestionRaisesThePoints() {
        MainApplication app = ApplicationProvider.getApplicationContext();
        UserRepository users = EntryPointLookup.get(app, MainApplication.AppComponent.class).getUserRepository();
        SurveyRepository surveys = EntryPointLookup.get(app, SurveyCheckService.SurveyCheckEntryPoint.class).getSurveyRepository();
        double pointsBefore = users.loadMember().blockingGet().getCurrentPoints();
        surveys.loadNextQuestion().subscribe();
        await(() -> surveys.currentQuestion != null);

        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        Fragment question = activity.getSupportFragmentManager().findFragmentById(R.id.surveyFragmentContainer);
        assertTrue(question instanceof SurveyQuestionFragment);
        RecyclerView choices = activity.findViewById(R.id.recyclerViewQuestions);
        await(() -> choices.getChildCount() > 0);
        choices.getChildAt(0).performClick();
        activity.findViewById(R.id.btnNext).performClick();

        // The answer is taken once the screen moves on to the next question or the completion pages.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.surveyFragmentContainer) != question);
        assertTrue(users.fetchUser().blockingGet().getCurrentPoints() > pointsBefore);
    }

    /** The survey-complete screen, recreated on rotation, holds one points page, not a second on top. */
    @Test
    public void recreatedCompleteScreenHoldsOnePointsPage() {
        MainApplication app = ApplicationProvider.getApplicationContext();
        EntryPointLookup.get(app, MainApplication.AppComponent.class).getUserRepository().loadMember().blockingGet();
        SurveyRepository surveys = EntryPointLookup.get(app, SurveyCheckService.SurveyCheckEntryPoint.class).getSurveyRepository();
        surveys.loadNextQuestion().subscribe();
        await(() -> surveys.currentQuestion != null);
        ActivityController<SurveyActivity> screen = Robolectric.buildActivity(SurveyActivity.class).setup();
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        // Answers each question with its first choice until the completion pages show.
        for (int i = 0; i < 10 && !(fragments.findFragmentById(R.id.surveyFragmentContainer) instanceof SurveyCompleteFragment); i++) {
            Fragment question = fragments.findFragmentById(R.id.surveyFragmentContainer);
            RecyclerView choices = screen.get().findViewById(R.id.recyclerViewQuestions);
            await(() -> choices.getChildCount() > 0);
            choices.getChildAt(0).performClick();
            screen.get().findViewById(R.id.btnNext).performClick();
            await(() -> fragments.findFragmentById(R.id.surveyFragmentContainer) != question);
        }

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment complete = screen.get().getSupportFragmentManager().findFragmentById(R.id.surveyFragmentContainer);
        assertTrue(complete instanceof SurveyCompleteFragment);
        assertEquals(1, complete.getChildFragmentManager().getFragments().stream()
                .filter(page -> page.getId() == R.id.layoutPostSurvey).count());
    }

    @Test
    public void dailyCheckPostsTheNotificationWhenAQuestionWaits() {
        MainApplication app = ApplicationProvider.getApplicationContext();
        EntryPointLookup.get(app, MainApplication.AppComponent.class).getUserRepository().loadMember().blockingGet();
        // The user's check window: the whole day.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.preference_key_notifications_time), "0-23").commit();

        SurveyCheckService service = Robolectric.buildService(SurveyCheckService.class).create().get();
        service.handleWork(new Intent("com.almeren.client.services.CHECK_SURVEYS"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(notifications).getNotification(2) != null);
        Notification notification = shadowOf(notifications).getNotification(2);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertNotNull(tap.getComponent());
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void dailyCheckPostsNothingWhenEveryQuestionIsAnswered() {
        MainApplication app = ApplicationProvider.getApplicationContext();
        EntryPointLookup.get(app, MainApplication.AppComponent.class).getUserRepository().loadMember().blockingGet();
        SurveyRepository surveys = EntryPointLookup.get(app, SurveyCheckService.SurveyCheckEntryPoint.class).getSurveyRepository();
        for (int answered = 0; answered < 10; answered++) {
            surveys.loadNextQuestion().subscribe();
            shadowOf(Looper.getMainLooper()).idle();
            if (!awaitOrNot(() -> surveys.currentQuestion != null)) {
                break;
            }
            SurveyQuestionModel question = surveys.currentQuestion;
            question.selectChoice(question.getChoices().get(0));
            surveys.answerQuestion(question).subscribe();
            await(() -> surveys.currentQuestion == null);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.preference_key_notifications_time), "0-23").commit();

        SurveyCheckService service = Robolectric.buildService(SurveyCheckService.class).create().get();
        service.handleWork(new Intent("com.almeren.client.services.CHECK_SURVEYS"));

        await(() -> shadowOf(service).isStoppedBySelf());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(2));
    }

    @Test
    public void everyQuestionAnsweredTheCardOpensTheSurveyWallAndHomeReloads() throws Exception {
        answerEveryQuestion();
        StartTest.createProviders();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                StartTest.awaitNextActivity(Robolectric.buildActivity(LoadingActivity.class).setup().get())).setup().get();
        await(() -> home.getString(R.string.home_action_survey_nudge_title_3rd_party).equals(nudge(home)));
        // The start's own loads of the user end before the tap; the first launch's update sheet is dismissed.
        awaitOrNot(() -> false);
        home.findViewById(R.id.viewActionCard).findViewById(R.id.btnPrimary).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserRepository users = home.getViewModel().userRepository;
        UserModel before = users.getCurrentUser();
        int shown = TRPlacement.shownCount;

        home.findViewById(R.id.viewTakeSurvey).performClick();
        // The first survey starts from the survey-center sheet.
        home.findViewById(R.id.viewActionCard).findViewById(R.id.btnPrimary).performClick();
        await(() -> users.getCurrentUser() != before);
        assertEquals(shown + 1, TRPlacement.shownCount);
    }

    @Test
    public void withoutALoadedMemberTheCardOffersNoSurveys() throws Exception {
        answerEveryQuestion();
        StartTest.createProviders();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String none = home.getString(R.string.home_action_survey_nudge_title_none);
        await(() -> none.equals(nudge(home)));

        home.findViewById(R.id.viewTakeSurvey).performClick();
        assertEquals(none, ShadowToast.getTextOfLatestToast());
    }

    private static void answerEveryQuestion() throws Exception {
        for (String question : new String[] {"q-1", "q-2", "q-3"}) {
            StubBackend.call(StubBackend.sessionToken(), "POST", "rewardsapp/panel_user/me/survey_question",
                    "json=" + URLEncoder.encode("{\"id\":\"" + question + "\",\"selectedChoices\":[{\"id\":\"" + question + "-c1\"}]}", "UTF-8"));
        }
    }

    private static String nudge(MainActivity home) {
        return String.valueOf(((TextView) home.findViewById(R.id.viewTakeSurvey).findViewById(R.id.tvNudge)).getText());
    }

    /** Like await, but tells whether the condition came to hold within about two seconds. */
    private static boolean awaitOrNot(BooleanSupplier condition) {
        return StartTest.await(condition, 2_000);
    }

    /** Runs the main looper until the condition holds, or about ten seconds pass. */
    private static void await(BooleanSupplier condition) {
        assertTrue("waited for the app", StartTest.await(condition));
    }
}
