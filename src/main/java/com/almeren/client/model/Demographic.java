/*
 * Holds one user's demographic answers and converts them into the Demographics domain object. Age
 * and children are ints that use -1 to mean unset. The list-picked fields hold Entry objects, and
 * null means unset for them. isDefault and getDomainDemographic both test against the same UNSET
 * constants, and every setter returns this for chaining. Entry pairs a key, which is what gets
 * forwarded, with display text, which toString returns.
 */
package com.almeren.client.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * Model object used for Demographic information for a user
 */
public class Demographic implements Serializable {

  /**
   * Java starts age and children at 0, not -1. So a new instance reads those fields as unset only
   * after setAge and setChildren are given these markers.
   */
  public static final int AGE_UNSET = -1;
  public static final int CHILDREN_UNSET = -1;
  public static final Demographic.Entry EDUCATION_UNSET = null;
  public static final Demographic.Entry GENDER_UNSET = null;
  public static final Demographic.Entry RELATIONSHIP_STATUS_UNSET = null;
  public static final Demographic.Entry INCOME_UNSET = null;
  public static final Demographic.Entry ETHNICITY_UNSET = null;

  private int age;
  private int children;
  private Demographic.Entry education;
  private Demographic.Entry ethnicity;
  private Demographic.Entry gender;
  private Demographic.Entry income;
  private Locale locale;
  private String provider;
  private Demographic.Entry relationshipStatus;

  /**
   * Get demographic in its domain format. Unset values are left out.
   *
   * @return demographics domain object.
   */
  public Demographics getDomainDemographic() {
    // Only fields that differ from their UNSET marker are copied, each Entry as its key. Provider
    // and locale are copied every time.
    Demographics demographics = new Demographics();
    if (age != AGE_UNSET) {
      demographics.setAge(age);
    }
    if (children != CHILDREN_UNSET) {
      demographics.setChildren(children);
    }
    if (education != EDUCATION_UNSET) {
      demographics.setEducation(education.getKey());
    }
    if (ethnicity != ETHNICITY_UNSET) {
      demographics.setEthnicity(ethnicity.getKey());
    }
    if (gender != GENDER_UNSET) {
      // valueOf needs the key to match an Enums$Gender name exactly, such as "FEMALE". Any other
      // key throws IllegalArgumentException.
      demographics.setGender(Enums$Gender.valueOf(gender.getKey()));
    }
    if (income != INCOME_UNSET) {
      demographics.setIncome(income.getKey());
    }
    if (relationshipStatus != RELATIONSHIP_STATUS_UNSET) {
      demographics.setRelationshipStatus(relationshipStatus.getKey());
    }
    demographics.setProvider(provider);
    // Precondition: locale must be set, because it is dereferenced without a check. For example,
    // Locale.US becomes "en_US".
    demographics.setLocale(locale.toString());
    return demographics;
  }

  public int getAge() {
    return age;
  }

  public int getChildren() {
    return children;
  }

  public Demographic.Entry getEducation() {
    return education;
  }

  public Demographic.Entry getEthnicity() {
    return ethnicity;
  }

  public Demographic.Entry getGender() {
    return gender;
  }

  public Demographic.Entry getIncome() {
    return income;
  }

  public Locale getLocale() {
    return locale;
  }

  public String getProvider() {
    return provider;
  }

  public Demographic.Entry getRelationshipStatus() {
    return relationshipStatus;
  }

  /**
   * True only when all seven demographic fields hold their UNSET markers. Locale and provider play
   * no part.
   */
  public boolean isDefault() {
    return age == AGE_UNSET
        && children == CHILDREN_UNSET
        && gender == GENDER_UNSET
        && education == EDUCATION_UNSET
        && relationshipStatus == RELATIONSHIP_STATUS_UNSET
        && ethnicity == ETHNICITY_UNSET
        && income == INCOME_UNSET;
  }

  public Demographic setAge(int age) {
    this.age = age;
    return this;
  }

  public Demographic setChildren(int children) {
    this.children = children;
    return this;
  }

  public Demographic setEducation(Demographic.Entry education) {
    this.education = education;
    return this;
  }

  public Demographic setEthnicity(Demographic.Entry ethnicity) {
    this.ethnicity = ethnicity;
    return this;
  }

  public Demographic setGender(Demographic.Entry gender) {
    this.gender = gender;
    return this;
  }

  public Demographic setIncome(Demographic.Entry income) {
    this.income = income;
    return this;
  }

  public Demographic setLocale(Locale locale) {
    this.locale = locale;
    return this;
  }

  public Demographic setProvider(String provider) {
    this.provider = provider;
    return this;
  }

  public Demographic setRelationshipStatus(Demographic.Entry relationshipStatus) {
    this.relationshipStatus = relationshipStatus;
    return this;
  }

  /**
   * Used for Demographic selections in which you give the user a list of values to chose from.
   * The key is a pre-defined constant. The value represents text that should be presented to the
   * user.
   */
  public static class Entry implements Serializable {

    /**
     * key is what getDomainDemographic forwards and what equals and hashCode use. value is display
     * text only.
     */
    private String key;
    private String value;

    public Entry(String key, String value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == null) {
        return false;
      }
      if (obj == this) {
        return true;
      }
      if (obj instanceof Entry) {
        Entry other = (Entry) obj;
        // Two Entry objects are equal when their keys match exactly, case included, and the value
        // text is ignored. hashCode follows the key, so equal entries share a hash bucket.
        return TextUtils.equals(key, other.key);
      } else if (obj instanceof String) {
        // A String matches by key, ignoring case. For example, an Entry keyed "SINGLE" equals
        // "single".
        return ((String) obj).equalsIgnoreCase(key);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A null key hashes to 0, and TextUtils.equals treats two null keys as equal.
      return key == null ? 0 : key.hashCode();
    }

    public String getKey() {
      return key;
    }

    public String getValue() {
      return value;
    }

    public void setKey(String key) {
      this.key = key;
    }

    public void setValue(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns the display text, so string conversion shows value, not key.
      return value;
    }
  }
}
