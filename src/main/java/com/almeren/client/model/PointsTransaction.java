package com.almeren.client.model;

import org.threeten.bp.LocalDate;

/**
 * One entry of the points history as the weekly summary reads it: when, how many points, and
 * which bucket they count in. AwardRecord is the program's record of this kind.
 */
public interface PointsTransaction {
    LocalDate getDate();

    double getPoints();

    boolean isSurvey();

    boolean isLocation();

    boolean isReferral();

    boolean isBonus();
}
