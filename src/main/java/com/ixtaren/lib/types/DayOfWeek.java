package com.ixtaren.lib.types;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Wrapper for day of week. Indices or names are not a good representation of this internally -- they
 * can differ based on locale, calendar type, and which API you're talking to.
 */
public enum DayOfWeek {
    /**
     * Declared Monday first so ordinal()+1 gives the 1-based Monday-first index, e.g. MONDAY is 1
     * and SUNDAY is 7.
     */
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY),
    SUNDAY(Calendar.SUNDAY);

    private final int javaCalendarDayIndex;

    DayOfWeek(int javaCalendarDayIndex) {
        this.javaCalendarDayIndex = javaCalendarDayIndex;
    }

    private static DateFormatSymbols dateFormatSymbolsFor(Locale locale) {
        if (locale == null) {
            // A null locale means the default locale.
            return DateFormatSymbols.getInstance();
        }
        return DateFormatSymbols.getInstance(locale);
    }

    /**
     * @param javaCalendarIndex one of the {@link java.util.Calendar} day-of-week constants
     */
    public static DayOfWeek fromJavaCalendarDayIndex(int javaCalendarIndex) {
        // Linear search over seven values; any index outside the Calendar constants throws.
        for (DayOfWeek dayOfWeek : values()) {
            if (dayOfWeek.javaCalendarDayIndex == javaCalendarIndex) {
                return dayOfWeek;
            }
        }
        throw new IllegalArgumentException("index invalid, must be one of Calendar.SUNDAY ~ Calendar.SATURDAY constants");
    }

    public String getLongDisplayName() {
        return getLongDisplayName(null);
    }

    public String getShortDisplayName() {
        return getShortDisplayName(null);
    }

    public String getLongDisplayName(Locale localeOrNullForDefault) {
        // DateFormatSymbols weekday arrays are indexed by Calendar constants, with index 0 empty,
        // so the stored index is used directly.
        return dateFormatSymbolsFor(localeOrNullForDefault).getWeekdays()[javaCalendarDayIndex];
    }

    public String getShortDisplayName(Locale localeOrNullForDefault) {
        return dateFormatSymbolsFor(localeOrNullForDefault).getShortWeekdays()[javaCalendarDayIndex];
    }

    /**
     * @param fsqDayIndex 1-based index starting at Monday,
     *                    not {@link java.util.Calendar} indexing
     */
    public static DayOfWeek fromFoursquareDayIndex(int fsqDayIndex) {
        // Only 1 to 7 are valid; 0 or 8 throw ArrayIndexOutOfBoundsException.
        return values()[fsqDayIndex - 1];
    }

    public int getFoursquareDayIndex() {
        return ordinal() + 1;
    }

    public int getJavaCalendarDayIndex() {
        return javaCalendarDayIndex;
    }
}
