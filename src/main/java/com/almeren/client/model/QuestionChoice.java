/*
 * One selectable answer to a survey question, tied to its question by questionId and ordered by
 * index. A choice may instead accept free text: customAnswer switches toString to the typed text,
 * while customAnswerFieldType and characterLimit describe that input. The class is Serializable,
 * and its setters return this for chaining.
 */
package com.almeren.client.model;

import java.io.Serializable;

/**
 * Model class associated with survey questions.
 *
 */
public class QuestionChoice implements Serializable {

    /**
     * Java serialization checks this value when reading an object back. A stream written with a
     * different value fails with InvalidClassException, so change it only when older stored forms
     * must be rejected.
     */
    private static final long serialVersionUID = 2L;

    /**
     * The kind of free-text field offered for a custom answer. It stays null if
     * customAnswerFieldType is never set.
     */
    public enum CustomAnswerFieldType {
        SHORT,
        LONG
    }

    private String autocompleteSource;
    private int characterLimit;
    private String content;
    private boolean customAnswer;
    private CustomAnswerFieldType customAnswerFieldType;
    private String customAnswerText;
    private String id;
    private int index;
    private boolean last;
    private String questionId;
    private boolean showPromptText;
    private boolean terminateSurvey;

    public String getAutocompleteSource() {
        return autocompleteSource;
    }

    public int getCharacterLimit() {
        return characterLimit;
    }

    public String getContent() {
        return content;
    }

    public CustomAnswerFieldType getCustomAnswerFieldType() {
        return customAnswerFieldType;
    }

    public String getCustomAnswerText() {
        return customAnswerText;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getQuestionId() {
        return questionId;
    }

    public boolean isCustomAnswer() {
        return customAnswer;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isShowPromptText() {
        return showPromptText;
    }

    public boolean isTerminateSurvey() {
        return terminateSurvey;
    }

    public QuestionChoice setAutocompleteSource(final String aAutocompleteSource) {
        autocompleteSource = aAutocompleteSource;
        return this;
    }

    public QuestionChoice setCharacterLimit(final int aCharacterLimit) {
        characterLimit = aCharacterLimit;
        return this;
    }

    public QuestionChoice setContent(final String aContent) {
        content = aContent;
        return this;
    }

    public QuestionChoice setCustomAnswer(final boolean aCustomAnswer) {
        customAnswer = aCustomAnswer;
        return this;
    }

    public QuestionChoice setCustomAnswerFieldType(final CustomAnswerFieldType aCustomAnswerFieldType) {
        customAnswerFieldType = aCustomAnswerFieldType;
        return this;
    }

    public QuestionChoice setCustomAnswerText(final String aCustomAnswerText) {
        customAnswerText = aCustomAnswerText;
        return this;
    }

    public QuestionChoice setId(final String aId) {
        id = aId;
        return this;
    }

    public QuestionChoice setIndex(final int aIndex) {
        index = aIndex;
        return this;
    }

    public QuestionChoice setLast(final boolean aLast) {
        last = aLast;
        return this;
    }

    public QuestionChoice setQuestionId(final String aQuestionId) {
        questionId = aQuestionId;
        return this;
    }

    public QuestionChoice setShowPromptText(final boolean aShowPromptText) {
        showPromptText = aShowPromptText;
        return this;
    }

    public QuestionChoice setTerminateSurvey(final boolean aTerminateSurvey) {
        terminateSurvey = aTerminateSurvey;
        return this;
    }

    @Override
    public String toString() {
        // For a custom answer this shows what the user typed; otherwise it shows the choice's own
        // content. For example, a custom choice with content "Other" and text "Blue" prints Blue,
        // and it prints null while no text has been set.
        return isCustomAnswer() ? customAnswerText : content;
    }

    public boolean usePlacesAutocompleteSource() {
        // True only for the exact, case-sensitive value PLACES. Because equals is called on the
        // literal, a null or any other value gives false without throwing.
        return "PLACES".equals(autocompleteSource);
    }
}
