/*
 * Holds one question for a panel and panel user, its list of offered choices, and the current
 * selection. The selection is a HashSet that addSelectedChoice, removeSelectedChoice and
 * clearSelectedChoices edit in place. When the type is SINGLE_CHOICE, addSelectedChoice clears the
 * set first, so one choice remains after each add. Nothing ties the selection to questionChoices,
 * and setters store values as given and return this for chaining.
 */
package com.almeren.client.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A question is a prompt given to the audience to have direct engagement with
 * them. A question is comprised of choices.
 */
public class Question implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * type is compared to these exactly. Any other value, null included, is handled as multiple
   * choice by addSelectedChoice.
   */
  public static final String TYPE_SINGLE_CHOICE = "SINGLE_CHOICE";
  public static final String TYPE_MULTIPLE_CHOICE = "MULTIPLE_CHOICE";

  private String autocompleteSource;
  private String description;
  /**
   * Boxed, so it may be null, unlike index, which defaults to 0.
   */
  private Long expiration;
  private String id;
  private int index;
  private Location location;
  private String panelId;
  private String panelUserId;
  private boolean qualifying;
  private List<QuestionChoice> questionChoices;
  private String role;
  /**
   * Created empty with each object. Adding the same choice twice keeps one, as decided by
   * QuestionChoice's equals and hashCode.
   */
  private Set<QuestionChoice> selectedChoices =
      new HashSet<QuestionChoice>();
  private String status;
  private String type;

  /**
   * For a single choice question, any earlier selection is cleared first.
   *
   * @param choice to add
   * @return this object for chaining
   */
  public Question addSelectedChoice(QuestionChoice choice) {
    // For example, with distinct choices A and B, adding A then B to a SINGLE_CHOICE question
    // leaves {B}, while MULTIPLE_CHOICE leaves {A, B}.
    if (isSingleChoice()) {
      clearSelectedChoices();
    }
    selectedChoices.add(choice);
    return this;
  }

  public Question clearSelectedChoices() {
    selectedChoices.clear();
    return this;
  }

  public String getAutocompleteSource() {
    return autocompleteSource;
  }

  public String getDescription() {
    return description;
  }

  public Long getExpiration() {
    return expiration;
  }

  public String getId() {
    return id;
  }

  public int getIndex() {
    return index;
  }

  public Location getLocation() {
    return location;
  }

  public String getPanelId() {
    return panelId;
  }

  public String getPanelUserId() {
    return panelUserId;
  }

  public List<QuestionChoice> getQuestionChoices() {
    return questionChoices;
  }

  public String getRole() {
    return role;
  }

  public Set<QuestionChoice> getSelectedChoices() {
    // Returns the live set, not a copy, so adding to it directly skips the single-choice clearing.
    return selectedChoices;
  }

  public String getStatus() {
    return status;
  }

  public String getType() {
    return type;
  }

  public boolean isQualifying() {
    return qualifying;
  }

  public boolean isSingleChoice() {
    // Case-sensitive, and a null type gives false.
    return TYPE_SINGLE_CHOICE.equals(type);
  }

  public Question removeSelectedChoice(QuestionChoice choice) {
    // Removing a choice that is not selected leaves the set unchanged.
    selectedChoices.remove(choice);
    return this;
  }

  public Question setAutocompleteSource(String autocompleteSource) {
    this.autocompleteSource = autocompleteSource;
    return this;
  }

  public Question setDescription(String description) {
    this.description = description;
    return this;
  }

  public Question setExpiration(Long expiration) {
    this.expiration = expiration;
    return this;
  }

  public Question setId(String id) {
    this.id = id;
    return this;
  }

  public Question setIndex(int index) {
    this.index = index;
    return this;
  }

  public Question setLocation(Location location) {
    this.location = location;
    return this;
  }

  public Question setPanelId(String panelId) {
    this.panelId = panelId;
    return this;
  }

  public Question setPanelUserId(String panelUserId) {
    this.panelUserId = panelUserId;
    return this;
  }

  public Question setQualifying(boolean qualifying) {
    this.qualifying = qualifying;
    return this;
  }

  /**
   * The selection is not checked against this list, so replacing the list keeps any earlier
   * selections as they were.
   */
  public Question setQuestionChoices(List<QuestionChoice> questionChoices) {
    this.questionChoices = questionChoices;
    return this;
  }

  public Question setRole(String role) {
    this.role = role;
    return this;
  }

  public Question setStatus(String status) {
    this.status = status;
    return this;
  }

  public Question setType(String type) {
    // Changing type leaves the current selection as it is. After a switch to SINGLE_CHOICE, the
    // next addSelectedChoice is what trims it.
    this.type = type;
    return this;
  }
}
