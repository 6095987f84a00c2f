/*
 * Holds a panel's settings as the client sees them: descriptive text, incentive and sharing
 * switches, an end date, required days, a rate and its questions. Identity comes only from the id,
 * which both equals and hashCode read; every other field is ignored when two panels are compared.
 * Fields are written through chained setters that each return this, and the class has no getters.
 */
package com.almeren.client.model;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;

/**
 * Client-side representation of a panel object.
 *
 */
public final class Panel {
    private String company;
    private boolean demographicsRequired;
    private String description;
    private boolean enabled;
    private Date endDate;
    private boolean facebookSharingEnabled;
    private String id;
    private String incentiveDescription;
    private boolean incentiveEnabled;
    private String incentiveType;
    private String incentiveValue;
    private String logoUri;
    private String messageUpdate;
    private String name;
    private List<Question> questions;
    private boolean referralEnabled;
    private int requiredDays;
    private boolean showIncentiveDescription;
    private boolean showIncentiveValue;
    private String type;
    private Double rate;

    /**
     * Panels are equal when their IDs match, and two null IDs count as equal. hashCode is
     * derived from the ID, so equal panels land in the same hash bucket.
     */
    @Override
    public final boolean equals(final Object aP) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (aP instanceof Panel) {
            final Panel p = (Panel) aP;

            return TextUtils.equals(id, p.id);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // A null id maps to 0, which matches equals treating two null ids as equal. For example,
        // panels with id "p1" but different names have the same hash and compare equal.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Each setter returns this, so a panel can be built in one chain such as new
     * Panel().setId(id).setName(name).setEnabled(true).
     */
    public final Panel setCompany(final String aCompany) {
        company = aCompany;

        return this;
    }

    public final Panel setDemographicsRequired(final boolean aDemographicsRequired) {
        demographicsRequired = aDemographicsRequired;

        return this;
    }

    public final Panel setDescription(final String aDescription) {
        description = aDescription;

        return this;
    }

    public final Panel setEnabled(final boolean aEnabled) {
        enabled = aEnabled;

        return this;
    }

    public final Panel setEndDate(final Date aEndDate) {
        endDate = aEndDate;

        return this;
    }

    public final Panel setFacebookSharingEnabled(final boolean aFacebookSharingEnabled) {
        facebookSharingEnabled = aFacebookSharingEnabled;

        return this;
    }

    /**
     * Changing the id changes both equals and hashCode. A panel already stored in a HashSet, or
     * used as a HashMap key, can no longer be found after this call.
     */
    public final Panel setId(final String aId) {
        id = aId;

        return this;
    }

    public final Panel setIncentiveDescription(final String aIncentiveDescription) {
        incentiveDescription = aIncentiveDescription;

        return this;
    }

    public final Panel setIncentiveEnabled(final boolean aIncentiveEnabled) {
        incentiveEnabled = aIncentiveEnabled;

        return this;
    }

    public final Panel setIncentiveValue(final String aIncentiveValue) {
        incentiveValue = aIncentiveValue;

        return this;
    }

    public final Panel setLogoUri(final String aLogoUri) {
        logoUri = aLogoUri;

        return this;
    }

    public final Panel setMessageUpdate(final String aMessageUpdate) {
        messageUpdate = aMessageUpdate;

        return this;
    }

    public final Panel setName(final String aName) {
        name = aName;

        return this;
    }

    /**
     * Stores the given list itself, not a copy, so the caller and the panel share it.
     */
    public final Panel setQuestions(final List<Question> aQuestions) {
        questions = aQuestions;

        return this;
    }

    /**
     * Boxed so that a missing rate stays null instead of becoming 0.0.
     */
    public final Panel setRate(final Double aRate) {
        rate = aRate;

        return this;
    }

    public final Panel setReferralEnabled(final boolean aReferralEnabled) {
        referralEnabled = aReferralEnabled;

        return this;
    }

    /**
     * Stored as given; no range is checked here.
     */
    public final Panel setRequiredDays(final int aRequiredDays) {
        requiredDays = aRequiredDays;

        return this;
    }

    public final Panel setShowIncentiveDescription(final boolean aShowIncentiveDescription) {
        showIncentiveDescription = aShowIncentiveDescription;

        return this;
    }

    public final Panel setShowIncentiveValue(final boolean aShowIncentiveValue) {
        showIncentiveValue = aShowIncentiveValue;

        return this;
    }

    public final Panel setType(final String aType) {
        type = aType;

        return this;
    }
}
