/*
 * Runs a survey one question at a time inside a ViewFlipper. setQuestions builds the question list
 * and the first question's view. submitAnswer reads the checked ChoiceViews of the current view,
 * saves them through SaveAnswersTask and picks the next question, which goToQuestion builds and
 * flips to. Questions sharing a panelUserId form a group: branching either jumps to a choice's
 * nextQuestionId inside the group or skips the rest of the group, and each question it passes is
 * marked answered in the content provider. The fields questions and currentQuestion hold the
 * shared position, question views are only created as they are reached, and subclasses supply the
 * loaded, answered and complete hooks.
 */
package com.velrevel.client.panel.activity;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bugsense.trace.BugSenseHandler;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.Question;
import com.velrevel.client.panel.model.QuestionChoice;
import com.velrevel.client.panel.model.SurveyAnswer;
import com.velrevel.client.panel.provider.PanelPanelsTable;
import com.velrevel.client.panel.ui.PanelFragmentActivity;
import com.velrevel.client.panel.ui.SurveyMapFragment;
import com.velrevel.client.panel.util.AutoCompleteLookup;
import com.velrevel.client.panel.view.ChoiceView;
import com.velrevel.client.panel.view.FeedbackChoiceView;
import com.velrevel.client.panel.view.LongFieldChoiceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GenericSurveyActivity extends PanelFragmentActivity {
	/**
	 * The questions this activity walks through. Index 0 is the entry at startIndex of the list
	 * given to setQuestions, and currentQuestion indexes into this list.
	 */
	protected List<Question> questions;
	protected List<Question> backupQuestions;
	/**
	 * Offset into the list passed to setQuestions; entries before it are dropped and never shown.
	 */
	protected int startIndex;
	/**
	 * Index into questions of the question whose view the flipper is currently showing.
	 */
	protected int currentQuestion;
	/**
	 * Per-choice checked states, applied only when building the view at index 0. Entry i matches
	 * choice i, so the array must be at least as long as that question's choices.
	 */
	protected boolean[] savedSelections;
	protected Panel panel;
	protected PanelSession panelUser;

	protected int headerId = 1;
	/**
	 * Id given to each question's text view, so that the map container and the choice list can be
	 * placed below it.
	 */
	protected int questionTextId = 2;
	/**
	 * Base for question view ids: the view for index n gets choiceIdBase + n.
	 */
	protected int choiceIdBase = 1;
	protected int feedbackId = 1;
	protected int maxChoiceCount = 4;
	protected int spacing = 5;

	TextView questionNumberText;
	ImageView panelLogo;
	ImageView subheaderIcon;
	Button nextButton;
	ViewFlipper questionsFlipper;
	ScrollView scrollView;

	private static final String TAG = GenericSurveyActivity.class
			.getSimpleName();
	private ArrayAdapter<String> autoCompleteAdapter;

	/**
	 * Counter assigned to each question's order as its view is built; the map container id is
	 * derived from that order.
	 */
	private int questionOrder = 0;
	/**
	 * Id of the container holding the map fragment added last, or -1 before any map was shown. It
	 * is used to remove that fragment when a new one is added.
	 */
	private int mapFragmentId = -1;

	// Clears the selection of every choice shown for the current question.
	static void clearChoiceSelections(GenericSurveyActivity activity) {
		// The choices container is found by its tag inside the flipper's current view. Every child
		// must be a ChoiceView, or the cast fails.
		LinearLayout choicesLayout = (LinearLayout) ((ViewGroup) activity.questionsFlipper.getCurrentView())
				.findViewWithTag(R.id.question_choices);
		int childCount = choicesLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			((ChoiceView) choicesLayout.getChildAt(i)).deselect();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state is restored through the helper before the views are looked up.
		getHelper().restoreState(savedInstanceState);

		// These lookups return null unless the subclass sets its content view before calling
		// super.onCreate.
		subheaderIcon = (ImageView) findViewById(R.id.subheader_icon);
		nextButton = (Button) findViewById(R.id.next_button);
		panelLogo = (ImageView) findViewById(R.id.panel_logo);
		questionNumberText = (TextView) findViewById(R.id.survey_question_number);
		questionsFlipper = (ViewFlipper) findViewById(R.id.surveyQuestionsFlipper);
		scrollView = (ScrollView) findViewById(R.id.question_scroll_view);
	}

	/**
	 * Shows the 1-based number passed in, so a caller at index 2 passes 3 and the label reads
	 * "Question 3".
	 */
	final protected void setQuestionNumber(int number) {
		com.google.analytics.tracking.android.m.b().f("Survey question " + number);
		questionNumberText.setText("Question " + number);
	}

	/**
	 * Reads the checked choices of the current question view, builds a SurveyAnswer, saves it in
	 * the background and then moves on. A missing choice or an empty open-field text keeps the
	 * user on the same question and shows a toast. Once currentQuestion is at or past the end, it
	 * only calls onSurveyComplete.
	 */
	protected void submitAnswer()
    {
        SaveAnswersResponse response;
        if (currentQuestion < questions.size())
        {
            ViewGroup surveyQuestionView = (ViewGroup)questionsFlipper.getCurrentView();
            Question question = (Question)questions.get(currentQuestion);
            LinearLayout linearLayout = (LinearLayout) surveyQuestionView.findViewWithTag(R.id.question_choices);
            SurveyAnswer answer = new SurveyAnswer();
            answer.setQuestionId(question.getId());
            // Set for every checked choice, even one without an id, so such a choice still counts
            // as an answer.
            boolean anySelected = false;
            response = SaveAnswersResponse.NO_CHOICE;
            for (int k = 0; k < linearLayout.getChildCount(); k++)
            {
            	ChoiceView choiceButton = (ChoiceView) linearLayout.getChildAt(k);
                if ((choiceButton.isChecked()))
                {
                    QuestionChoice currentChoice = choiceButton.getChoice();
                    // Choices without an id are not recorded in choiceIds.
                    if (currentChoice.getId() != null)
                    {
                        answer.getChoiceIds().add(currentChoice.getId());
                        if (currentChoice.isOpenField())
                        {
                            final String rawText = choiceButton.getRawText();
                            // An empty open field stops the scan at once and blocks the save, even
                            // when other choices are checked.
                            if (rawText == null || TextUtils.isEmpty(rawText))
                            {
                                response = SaveAnswersResponse.NO_RAWTEXT;
                                break;
                            }
                            // Open-field text is stored as values on the answer, tagged with type
                            // USER.
                            answer.putValue("type", "USER");
                            answer.putValue("rawText", rawText);
                            final String autoCompleteSource = currentChoice.getAutoCompleteSource();
                            // Only short open fields with an auto-complete source get a lookup.
                            // The id and source are stored only when the typed text matches a
                            // known entry.
                            if (currentChoice.getForm() == QuestionChoice.OpenFieldForm.SHORT &&
                                    autoCompleteSource != null && !TextUtils.isEmpty(

                                    autoCompleteSource))
                            {
                                final String autoCompleteId = AutoCompleteLookup.findId(rawText);
                                if (autoCompleteId != null)
                                {
                                    answer.putValue("autoCompleteId", autoCompleteId);
                                    answer.putValue("autoCompleteSource", autoCompleteSource);
                                }
                            }
                        }
                    }
                    anySelected = true;
                }
            }

            // Saving needs at least one checked choice and no empty open field; otherwise response
            // stays NO_CHOICE or NO_RAWTEXT.
            if (anySelected && response != SaveAnswersResponse.NO_RAWTEXT)
            {
                onQuestionAnswered(question);
                answer.setSubmitted(Boolean.valueOf(true));
                answer.setAnswered(Boolean.valueOf(anySelected));
                answer.setPanelUserId(question.getPanelUserId());
                response = SaveAnswersResponse.SAVED;
                // The save runs asynchronously, so the navigation below does not wait for it to
                // finish.
                SaveAnswersTask task = new SaveAnswersTask(this);
                task.execute(new SurveyAnswer[] { answer });
            }
        }
        else
        {
            // Reached when currentQuestion is at or past the end of questions.
            onSurveyComplete();
            return;
        }
        if (response == SaveAnswersResponse.SAVED)
        {
            List<QuestionChoice> selectedChoices;
            // Collects the checked choices again to decide where to go. With no current view the
            // list is empty, which leads to the next question in order.
            if (questionsFlipper == null || questionsFlipper.getCurrentView() == null)
            {
                selectedChoices = new ArrayList<QuestionChoice>();
            }
            else
            {
                LinearLayout linearLayout = ((LinearLayout) ((ViewGroup)questionsFlipper.getCurrentView()).
                		findViewWithTag(R.id.question_choices));
                selectedChoices = new ArrayList<QuestionChoice>();
                for (int k = 0; k < linearLayout.getChildCount(); k++)
                {
                    ChoiceView child = (ChoiceView) linearLayout.getChildAt(k);
                    if (child.isChecked())
                    {
                        selectedChoices.add(child.getChoice());
                    }
                }
            }
            final int finalQuestionIndex = questions.size() - 1;
            // The last question ends the survey regardless of any branching on its choices.
            if (currentQuestion == finalQuestionIndex)
            {
                onSurveyComplete();
            }
            else {
                // When no checked choice is marked terminate, a choice's nextQuestionId jumps
                // within the group, or else the next question follows. A terminating choice skips
                // the rest of its group.
                if (!anyChoiceSelected(selectedChoices))
                {
                    String answerTarget = findJumpTarget(selectedChoices);
                    if (answerTarget != null)
                    {
                        skipToAnswerTarget(answerTarget);
                    }
                    else
                    {
                        goToQuestion(currentQuestion + 1);
                    }
                }
                else
                {
                    skipCurrentGroup();
                }
            }
        }
        else
        {
            if (response == SaveAnswersResponse.NO_RAWTEXT)
            {
                Toast.makeText(this, "Please enter an answer", Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(this, "Please choose an answer", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when some choice in the list is marked terminate; the loop stops at the
     * first such choice. An empty list gives false.
     */
    private static boolean anyChoiceSelected(List<QuestionChoice> choices)
    {
        boolean anySelected = false;
        Iterator<QuestionChoice> choiceItr = choices.iterator();
        while (choiceItr.hasNext() && !anySelected)
        {
            QuestionChoice choice = (QuestionChoice)choiceItr.next();
            anySelected = anySelected || choice.isTerminate();
        }
        return anySelected;
    }

    /**
     * Returns the first nextQuestionId among the choices that is neither null nor the text "null",
     * or null when none qualifies or the list is null. For targets [null, "null", "q7", "q9"] the
     * result is "q7".
     */
    private static String findJumpTarget(List<QuestionChoice> choices)
    {
        String answerTarget = null;
        if (choices != null)
        {
            Iterator<QuestionChoice> choiceItr = choices.iterator();
            QuestionChoice choice = null;
            do
            {
                if (!choiceItr.hasNext())
                {
                    return answerTarget;
                }
                choice = (QuestionChoice)choiceItr.next();
                if (choice.getNextQuestionId() != null)
                {
                    String target = choice.getNextQuestionId();
                    if (!target.equals("null"))
                    {
                        answerTarget = target;
                    }
                }
            }
            while (answerTarget == null);
        }
        return answerTarget;
    }

    /**
     * Builds the view for the given index, adds it to the flipper and shows it, then updates the
     * number label and scrolls to the top. The button reads Submit on the final question. Indexes
     * below zero or above questions.size() throw IllegalArgumentException.
     */
    private void goToQuestion(int nextQuestionId)
    {
        if (nextQuestionId <= questions.size() && nextQuestionId >= 0)
        {
            if (nextQuestionId == (questions.size() - 1))
            {
                nextButton.setText("Submit");
            }
            currentQuestion = nextQuestionId;
            addQuestionView((Question)questions.get(currentQuestion), currentQuestion);
            setQuestionNumber(currentQuestion + 1);
            // The new view was appended, so showNext reaches it as long as the current view was
            // the flipper's last child.
            questionsFlipper.showNext();
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            // Runs after the view is shown; a question with no choices is skipped together with
            // the rest of its group.
            validateChoices(currentQuestion);
        }
        else
        {
            throw new IllegalArgumentException("nextQuestionId is out of range: " + nextQuestionId);
        }
    }

    /**
     * Checks the choices of the question at currentQuestion. When they are null or empty, it
     * reports an exception to BugSense and skips the rest of the current group.
     */
    protected void validateChoices(int questionIndex)
    {
        List<QuestionChoice> choices = questions.get(currentQuestion).getChoices();
        if (choices == null || choices.isEmpty())
        {
            BugSenseHandler.sendException(new Exception("no choices for question"));
            skipCurrentGroup();
        }
    }

    /**
     * Builds and appends a question view. Saved selections are only applied at index 0, and the
     * view id is choiceIdBase plus the index.
     */
    private void addQuestionView(Question question, int surveyQuestionIndex)
    {
        View questionView;
        if (surveyQuestionIndex == 0 && savedSelections != null)
        {
            questionView = buildQuestionView(question, savedSelections);
        }
        else
        {
            questionView = buildQuestionView(question, null);
        }
        questionView.setId(choiceIdBase + surveyQuestionIndex);
        questionsFlipper.addView(questionView);
    }

    /**
     * Walks forward from the next question while it belongs to the current group and is not the
     * target, marking each question it passes as answered, then shows the stopping point or
     * finishes. With current 2, questions 3 and 4 in the same group and 4 as the target, 3 is
     * marked and 4 is shown. A target outside the group leads to the first question of the next
     * group.
     */
    private void skipToAnswerTarget(String answerTarget)
    {
        String groupId = questions.get(currentQuestion).getPanelUserId();
        int firstQuestionInTheGroup = currentQuestion + 1;
        while (firstQuestionInTheGroup < questions.size() && questions.get(firstQuestionInTheGroup)
        		.getPanelUserId().equals(groupId) && !questions.get(firstQuestionInTheGroup).getId().equals(answerTarget))
        {
            markQuestionAnswered(questions.get(firstQuestionInTheGroup));
            firstQuestionInTheGroup++;
        }
        goToQuestionOrFinish(firstQuestionInTheGroup);
    }

    /**
     * Marks every following question of the current group as answered and moves to the first
     * question with a different panelUserId. It completes the survey when the group runs to the
     * end of the list.
     */
    private void skipCurrentGroup()
    {
        String groupId = questions.get(currentQuestion).getPanelUserId();
        int firstQuestionInTheGroup = currentQuestion + 1;
        while (firstQuestionInTheGroup < questions.size() && questions.get(firstQuestionInTheGroup).getPanelUserId().equals(groupId))
        {
            markQuestionAnswered(questions.get(firstQuestionInTheGroup));
            firstQuestionInTheGroup++;
        }
        goToQuestionOrFinish(firstQuestionInTheGroup);
    }

    /**
     * An index past the end completes the survey instead of reaching goToQuestion's range check.
     */
    private void goToQuestionOrFinish(int nextQuestionId)
    {
        if (nextQuestionId >= questions.size())
        {
            onSurveyComplete();
        }
        else
        {
            goToQuestion(nextQuestionId);
        }
    }

    /**
     * Copies the questions from startIndex on into a fresh list and creates only the first view,
     * at index 0, because the list is still empty at that point. It must run before any
     * submitAnswer, and onQuestionsLoaded is called last.
     */
    protected final void setQuestions(final List<Question> newQuestions) {
        questions = new ArrayList<Question>();
        // The adapter must exist before the first view is built, because each FeedbackChoiceView
        // receives it there.
        final String[] autoCompleteNames = AutoCompleteLookup.getNames();
        this.autoCompleteAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, autoCompleteNames);
        for (int i = startIndex; i < newQuestions.size(); ++i) {
            final Question question = newQuestions.get(i);
            // Questions without an order get their position in the incoming list;
            // buildQuestionView overwrites this with its own counter when the question's view is
            // built.
            if (question.getOrder() == null) {
                question.setOrder(i);
            }
            if (i == startIndex) {
                this.addQuestionView(question, this.questions.size());
            }
            this.questions.add(question);
        }
        onQuestionsLoaded();
    }

    /**
     * Always inflates the default action menu and reports it as handled.
     */
    @Override
    public final boolean prepareOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.default_action, menu);
        return true;
    }

    /**
     * Adds a map fragment into the container that buildQuestionView created with the same id, then
     * removes the fragment tracked by mapFragmentId and records the new id. A question without a
     * map, or a device without Play services, only has the old fragment removed. Any exception is
     * reported to BugSense rather than thrown.
     */
    public final void showSurveyMap(final Question question) {
        Fragment surveyMapFragment = null;
        try {
            if (question.hasMap() && this.isPlayServicesAvailable()) {
                surveyMapFragment = new SurveyMapFragment(question.getLocation());
                final FragmentTransaction beginTransaction = this
                        .getSupportFragmentManager().beginTransaction();
                beginTransaction
                        .add(getMapFragmentId(question), surveyMapFragment);
                beginTransaction.commit();
            }
            final Fragment oldFragment = this.getSupportFragmentManager()
                    .findFragmentById(this.mapFragmentId);
            if (oldFragment != null) {
                this.getSupportFragmentManager().beginTransaction()
                        .remove(oldFragment).commit();
            }
            if (surveyMapFragment != null) {
                this.mapFragmentId = getMapFragmentId(question);
            }
        } catch (Exception e) {
            BugSenseHandler.sendException(new Exception("failed to add map", e));
        }
    }

    /**
     * The container id is the question's order plus 1000, so order 3 gives 1003. The order must
     * already be set.
     */
    private static int getMapFragmentId(final Question question) {
        return question.getOrder() + 1000;
    }

    /**
     * Builds a RelativeLayout holding the question text, an optional map container and a vertical
     * list of ChoiceViews, each placed below the one before. Each call also assigns the next
     * questionOrder value to the question.
     */
    private View buildQuestionView(Question question, boolean[] selectedChoices)
    {
        RelativeLayout questionLayout = new RelativeLayout(this);

        String text = question.getText();
        question.setOrder(questionOrder++);

        final TextView textView = new TextView(this);
        textView.setText(text);
        // Mask 1 is Linkify.WEB_URLS, so only web addresses in the text become links.
        Linkify.addLinks(textView, 1);

        questionLayout.addView(textView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        questionLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        textView.setId(questionTextId);

        RelativeLayout mapLayout = null;
        if (isPlayServicesAvailable() && question.hasMap()) {
            mapLayout = new RelativeLayout(this);
            // Rule 3 is RelativeLayout.BELOW, and unit 1 in applyDimension is dp, giving a
            // 100dp-high box with a 10dp top margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(3, questionTextId);
            params.height = (int) TypedValue.applyDimension(1, 100.0f, this.getResources().getDisplayMetrics());
            params.topMargin = (int) TypedValue.applyDimension(1, 10.0f, this.getResources().getDisplayMetrics());
            // This id matches the one showSurveyMap later uses to add the fragment.
            mapLayout.setId(getMapFragmentId(question));
            mapLayout.setLayoutParams(params);
            questionLayout.addView(mapLayout);
        }

        final LinearLayout linearLayout = new LinearLayout(this);
        // Orientation 1 is vertical, so the choices stack in list order.
        linearLayout.setOrientation(1);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, -2);
        if (mapLayout != null) {
            params2.addRule(3, getMapFragmentId(question));
        } else {
            params2.addRule(3, questionTextId);
        }
        linearLayout.setTag(R.id.question_type, question.getType());
        // This tag is how submitAnswer and clearChoiceSelections find the choice list inside a
        // question view.
        linearLayout.setTag(R.id.question_choices);
        questionLayout.addView(linearLayout, params2);
        List<QuestionChoice> choices = question.getChoices();

        if (choices != null && !choices.isEmpty()) {
            for (int i = 0; i < choices.size(); i++) {
                final QuestionChoice currentChoice= choices.get(i);
                ChoiceView choiceView;

                // Short open fields get FeedbackChoiceView, long ones get LongFieldChoiceView, and
                // every other choice gets a plain ChoiceView.
                if (currentChoice.isOpenField() && currentChoice.getForm() == QuestionChoice.OpenFieldForm.SHORT)
                    choiceView = new FeedbackChoiceView(this, question, currentChoice);
                else if (currentChoice.isOpenField() && currentChoice.getForm() == QuestionChoice.OpenFieldForm.LONG)
                    choiceView = new LongFieldChoiceView(this, question, currentChoice);
                else
                    choiceView = new ChoiceView(this, question, currentChoice);
                choiceView.setHost(this);

                // Every short open field gets the same view id and shares the adapter built in
                // setQuestions.
                if (choiceView instanceof FeedbackChoiceView) {
                    ((FeedbackChoiceView) choiceView).setId(R.id.question_choice_user_feedback);
                    ((FeedbackChoiceView) choiceView).setAutoCompleteAdapter(this.autoCompleteAdapter, currentChoice.getAutoCompleteSource());
                } else if (choiceView instanceof LongFieldChoiceView) {
                    ((LongFieldChoiceView) choiceView).setScrollView(this.scrollView);
                }

                // selectedChoices[i] matches choice i, so an array shorter than the choice list
                // throws.
                if (selectedChoices != null) {
                    choiceView.setChosen(selectedChoices[i]);
                }

                // Only SINGLE_CHOICE questions get the shared click listener.
                if (question.getType().equals("SINGLE_CHOICE")) {
                    choiceView.setOnClickListener(this.singleChoiceListener);
                }
                linearLayout.addView(choiceView);

            }
        }
        else
        {
            // With no choices, the layout is still returned, holding only the text and an empty
            // list.
            BugSenseHandler.sendException(new Exception("no survey questions for question!"));
        }
        return questionLayout;
    }



    /**
     * Shared click listener given to the choices of every SINGLE_CHOICE question.
     */
    View.OnClickListener singleChoiceListener = new ChoiceClickListener(this);

    /**
     * Marks the question answered in memory and writes it to the provider row for its id, limited
     * to rows with its panel_user_id.
     */
    private void markQuestionAnswered(Question q) {
        q.setAnswered(true);
        ContentResolver contentResolver = this.getContentResolver();
        final Uri uri = PanelPanelsTable.buildUri(q.getId());
        contentResolver.update(uri, q.toContentValues(),
                "questions.panel_user_id=?", new String[]{q.getPanelUserId()});
    }

    private boolean isPlayServicesAvailable() {
        // Starts from a nonzero code, so a missing or failing Play services library counts as
        // unavailable. Only a result of 0, ConnectionResult.SUCCESS, returns true.
        int code = 8;
        try {
            code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext());
        } catch (NoClassDefFoundError e) {
            // ignore
        } catch (ExceptionInInitializerError e) {
            // ignore
        }
        return code == 0;
    }

    /**
     * Called for each question whose answer passes the checks, before the save starts.
     */
    protected abstract void onQuestionAnswered(Question q);

    /**
     * Called when the survey ends: past the end of the list, after the final question, or when a
     * skip runs out of questions.
     */
    protected abstract void onSurveyComplete();

    /**
     * Called at the end of setQuestions, after the first question view exists.
     */
    protected abstract void onQuestionsLoaded();

    /**
     * Outcome of submitAnswer's checks; it decides between saving and which toast to show.
     */
    enum SaveAnswersResponse {
        SAVED, NO_CHOICE, NO_RAWTEXT
    }
}
