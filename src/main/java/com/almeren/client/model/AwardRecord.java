/*
 * Models one points award as a type code, a date and a point amount, and maps the type code onto
 * the PointsTransaction categories. Every is* query only compares awardType against the AWARD_TYPE
 * constants, and the fluent setters return this so a record can be built in one chain.
 */
package com.almeren.client.model;

import org.threeten.bp.LocalDate;

/**
 * Client-side model representation of an award record and its view properties.
 *
 */
public final class AwardRecord implements PointsTransaction {
    /**
     * These are the type codes stored in awardType. Codes 1 to 11 each match exactly one of
     * isSurvey, isLocation, isReferral and isBonus, while 0 or any code outside that range matches
     * none of them.
     */
    public static final int AWARD_TYPE_UNKNOWN = 0;
    public static final int AWARD_TYPE_USAGE = 1;
    public static final int AWARD_TYPE_BONUS = 2;
    public static final int AWARD_TYPE_BONUS_DIRECT_REFERRAL = 3;
    public static final int AWARD_TYPE_BONUS_SURVEY_QUESTION = 4;
    public static final int AWARD_TYPE_BONUS_SERVICE_LINK = 5;
    public static final int AWARD_TYPE_BONUS_ONE_TIME = 6;
    public static final int AWARD_TYPE_BONUS_ADHOC_QUESTION = 7;
    public static final int AWARD_TYPE_BONUS_SIGN_UP = 8;
    public static final int AWARD_TYPE_BONUS_TAP_RESEARCH_SURVEY = 9;
    public static final int AWARD_TYPE_BONUS_CHECK_IN = 10;
    public static final int AWARD_TYPE_CHECK_IN = 11;

    private int awardType;
    private LocalDate date;
    private double points;

    public final LocalDate getDate() {
        return date;
    }

    /**
     * Points are held as a double, so a fractional award such as 2.5 is kept as it is.
     */
    public final double getPoints() {
        return points;
    }

    public final boolean isCheckIn() {
        return awardType == AWARD_TYPE_CHECK_IN;
    }

    public final boolean isBonusCheckIn() {
        return awardType == AWARD_TYPE_BONUS_CHECK_IN;
    }

    /**
     * Three codes count as survey bonuses: 4, 7 and 9. For example, a record of type 7 answers
     * true here and false for isBonus.
     */
    public final boolean isSurveyBonus() {
        return awardType == AWARD_TYPE_BONUS_SURVEY_QUESTION
                || awardType == AWARD_TYPE_BONUS_ADHOC_QUESTION
                || awardType == AWARD_TYPE_BONUS_TAP_RESEARCH_SURVEY;
    }

    public final boolean isUsage() {
        return awardType == AWARD_TYPE_USAGE;
    }

    /**
     * The buckets of the weekly points summary: surveys are the survey bonuses, locations the
     * usage awards, referrals the direct-referral bonus; every other award (check-ins, sign-up
     * and one-time bonuses) counts as a bonus. Unknown types fall in none of them.
     */
    @Override
    public final boolean isSurvey() {
        return isSurveyBonus();
    }

    @Override
    public final boolean isLocation() {
        return isUsage();
    }

    @Override
    public final boolean isReferral() {
        return awardType == AWARD_TYPE_BONUS_DIRECT_REFERRAL;
    }

    @Override
    public final boolean isBonus() {
        // Check-ins of both kinds fall into the bonus bucket, so a type 11 record answers true for
        // both isCheckIn and isBonus.
        return awardType == AWARD_TYPE_BONUS
                || awardType == AWARD_TYPE_BONUS_SERVICE_LINK
                || awardType == AWARD_TYPE_BONUS_ONE_TIME
                || awardType == AWARD_TYPE_BONUS_SIGN_UP
                || isBonusCheckIn()
                || isCheckIn();
    }

    /**
     * Returns this so the setters chain, as in new
     * AwardRecord().setAwardType(AWARD_TYPE_USAGE).setDate(d).setPoints(5.0). The code is stored
     * as given, with no range check.
     */
    public final AwardRecord setAwardType(final int aAwardType) {
        awardType = aAwardType;

        return this;
    }

    public final AwardRecord setDate(final LocalDate aDate) {
        date = aDate;

        return this;
    }

    public final AwardRecord setPoints(final double aPoints) {
        points = aPoints;

        return this;
    }
}
