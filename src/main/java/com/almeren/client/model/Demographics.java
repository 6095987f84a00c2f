/*
 * Collects a user's demographic answers, which the setters fill one by one, and turns them into a
 * JSON string with toJson. Each field is written only when it holds a value, with age and children
 * having their own thresholds. An attribute list becomes a nested array. The id and userId fields
 * are never written by toJson.
 */
package com.almeren.client.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import records.RecordBase;

public final class Demographics extends RecordBase {
    public static final String JSON_AGE = "age";
    public static final String JSON_ATTRIBUTE = "attribute";
    public static final String JSON_CHILDREN = "children";
    public static final String JSON_EDUCATION = "education";
    public static final String JSON_ETHNICITY = "ethnicity";
    public static final String JSON_FIRST_NAME = "firstName";
    public static final String JSON_GENDER = "gender";
    public static final String JSON_ID = "id";
    public static final String JSON_INCOME = "income";
    public static final String JSON_LAST_NAME = "lastName";
    public static final String JSON_LOCALE = "locale";
    public static final String JSON_PROVIDER = "provider";
    public static final String JSON_RELATIONSHIP_STATUS = "relationshipStatus";
    public static final String JSON_USER_ID = "userId";
    public static final String JSON_ZIP = "zip";

    /**
     * The default of 0 means no age was given, since toJson writes the age only when it is above
     * 0.
     */
    private int age;
    private List<Attribute> attribute;
    /**
     * Boxed so that null can mean the question was not answered. toJson also skips negative
     * counts, so -1 is left out as well, while 0 children is still sent.
     */
    private Integer children;
    private String education;
    private String ethnicity;
    private String firstName;
    private Enums$Gender gender;
    private Long id;
    private String income;
    private String lastName;
    private String locale;
    private String provider;
    private String relationshipStatus;
    private Long userId;
    private String zip;

    /**
     * Each key is added only when its field has a value, so an object with only age 30 set yields
     * {"age":30}. A JSONException stops the filling early, and the keys already put are still
     * returned.
     */
    public final String toJson() {
        final JSONObject o = new JSONObject();

        try {
            if (provider != null) {
                o.put(JSON_PROVIDER, provider);
            }

            if (age > 0) {
                o.put(JSON_AGE, age);
            }

            if (gender != null) {
                o.put(JSON_GENDER, gender);
            }

            if (firstName != null) {
                o.put(JSON_FIRST_NAME, firstName);
            }

            if (lastName != null) {
                o.put(JSON_LAST_NAME, lastName);
            }

            if (zip != null) {
                o.put(JSON_ZIP, zip);
            }

            if (education != null) {
                o.put(JSON_EDUCATION, education);
            }

            if (income != null) {
                o.put(JSON_INCOME, income);
            }

            if (ethnicity != null) {
                o.put(JSON_ETHNICITY, ethnicity);
            }

            if (relationshipStatus != null) {
                o.put(JSON_RELATIONSHIP_STATUS, relationshipStatus);
            }

            if (children != null && children > -1) {
                o.put(JSON_CHILDREN, children);
            }

            if (attribute != null) {
                // toJsonArray returns null for an empty list, and org.json removes a key put with
                // null, so an empty attribute list leaves the key out entirely.
                o.put(JSON_ATTRIBUTE, Attribute.toJsonArray(attribute));
            }

            if (locale != null) {
                o.put(JSON_LOCALE, locale);
            }
        } catch (final JSONException e) {
            // eat it
        }

        // Returned even after an exception, so a failure yields a partial object instead of an
        // error reaching the caller.
        return o.toString();
    }

    /**
     * A value of 0 or below is stored as given but is left out of the JSON.
     */
    public final void setAge(final int aAge) {
        this.age = aAge;
    }

    public final void setChildren(final Integer aChildren) {
        this.children = aChildren;
    }

    public final void setEducation(final String aEducation) {
        this.education = aEducation;
    }

    public final void setEthnicity(final String aEthnicity) {
        this.ethnicity = aEthnicity;
    }

    public final void setGender(final Enums$Gender aGender) {
        this.gender = aGender;
    }

    public final void setIncome(final String aIncome) {
        this.income = aIncome;
    }

    public final void setLocale(final String aLocale) {
        this.locale = aLocale;
    }

    public final void setProvider(final String aProvider) {
        this.provider = aProvider;
    }

    public final void setRelationshipStatus(final String aRelationshipStatus) {
        relationshipStatus = aRelationshipStatus;
    }
}
