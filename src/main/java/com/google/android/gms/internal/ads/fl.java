package com.google.android.gms.internal.ads;

import com.almeren.client.model.AwardRecord;
import com.almeren.client.model.PointsTransaction;

import io.reactivex.rxjava3.functions.Function;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

import ug.UsageDto;

/**
 * The program's usage mapper (not an ads class): one usage entry of the backend becomes the award
 * record that the weekly points summary reads, dated on the local day it was earned.
 */
public final class fl {
    private fl() {
    }

    public static final Function<UsageDto, PointsTransaction> b = usage -> new AwardRecord()
            .setAwardType(awardType(usage.awardType))
            .setDate(Instant.ofEpochMilli(usage.date).atZone(ZoneId.systemDefault()).toLocalDate())
            .setPoints(usage.points);

    /**
     * The backend writes the award type as its number (AwardRecord's codes); anything else is
     * an unknown award.
     */
    static int awardType(String code) {
        try {
            return code == null ? AwardRecord.AWARD_TYPE_UNKNOWN : Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return AwardRecord.AWARD_TYPE_UNKNOWN;
        }
    }
}
