/*
 * apply unwraps a QuestionHolder and checks that the question's id, panel user id, description,
 * role and both choice lists are non-null. It turns the single-choice flag into the Type enum and
 * wraps every QuestionChoice of both lists in a new SurveyChoiceModel. The autocomplete source and
 * the location are passed through without any check, so either may be null. Any failed check
 * throws, and no model is built.
 */
package app.core;

import com.facebook.internal.FeatureManager;
import com.almeren.client.model.Location;
import com.almeren.client.model.Question;
import com.almeren.client.model.QuestionChoice;
import com.almeren.client.model.SurveyChoiceModel;
import com.almeren.client.model.SurveyQuestionModel;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.dto.QuestionHolder;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * onCompleted() sets FacebookSdk.m when enabled; apply() converts a question DTO into a
 * SurveyQuestionModel.
 */
public final class SurveyQuestionMapper implements FeatureManager.Callback, Function {
    public static final SurveyQuestionMapper instance = new SurveyQuestionMapper();
    /**
     * The two instances are of the same stateless class and behave the same way.
     */
    public static final SurveyQuestionMapper enabledFlagSetter = new SurveyQuestionMapper();

    @Override
    public final void onCompleted(boolean enabled) {
        FacebookSdk facebookSdk = FacebookSdk.instance;
        if (enabled) {
            // The flag is only ever set to true; a disabled result leaves it as it was.
            FacebookSdk.m = true;
        }
    }

    @Override
    public final Object apply(Object object) {
        // The input must be a QuestionHolder, or the cast throws ClassCastException.
        Question question = ((QuestionHolder)object).getQuestion();
        String id = question.getId();
        // Each of these checks throws with the checked expression's text, such as "question.id",
        // in its message when the value is null.
        Intrinsics.checkNotNullExpressionValue(id, "question.id");
        String panelUserId = question.getPanelUserId();
        Intrinsics.checkNotNullExpressionValue(panelUserId, "question.panelUserId");
        String description = question.getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "question.description");
        // For example, isSingleChoice() true gives SINGLE_CHOICE, and false gives MULTIPLE_CHOICE.
        SurveyQuestionModel.Type type = question.isSingleChoice() ? SurveyQuestionModel.Type.SINGLE_CHOICE : SurveyQuestionModel.Type.MULTIPLE_CHOICE;
        String role = question.getRole();
        Intrinsics.checkNotNullExpressionValue(role, "question.role");
        // Not null-checked, unlike the other text fields.
        String autocompleteSource = question.getAutocompleteSource();
        Iterable questionChoices = question.getQuestionChoices();
        Intrinsics.checkNotNullExpressionValue(questionChoices, "question.questionChoices");
        // The initial capacity is the iterable's size when it is a Collection and 10 otherwise; it
        // affects only allocation.
        ArrayList<SurveyChoiceModel> choices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questionChoices, 10));
        for (QuestionChoice choice : (Iterable<QuestionChoice>)questionChoices) {
            Intrinsics.checkNotNullExpressionValue(choice, "it");
            // Every element is checked before it is wrapped, so a single null choice aborts the
            // whole mapping.
            choices.add(new SurveyChoiceModel(choice));
        }
        Iterable selectedChoices = question.getSelectedChoices();
        Intrinsics.checkNotNullExpressionValue(selectedChoices, "question.selectedChoices");
        ArrayList selected = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedChoices, 10));
        for (QuestionChoice choice : (Iterable<QuestionChoice>)selectedChoices) {
            Intrinsics.checkNotNullExpressionValue(choice, "it");
            // These are new SurveyChoiceModel objects, separate from the ones in choices, so
            // matching a selection to its choice depends on equality, not identity.
            selected.add(new SurveyChoiceModel(choice));
        }
        // Selected choices become a set, so duplicates collapse according to SurveyChoiceModel
        // equality; the full choice list keeps order and duplicates. The set stays mutable, since
        // the user's picks are made in it.
        Set selectedSet = CollectionsKt.toMutableSet(selected);
        // The location is also passed on without a null check.
        Location location = question.getLocation();
        return new SurveyQuestionModel(id, panelUserId, description, type, role, autocompleteSource, choices, selectedSet, location);
    }
}
