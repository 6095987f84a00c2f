/*
 * Base for eras that exposes a single value, the ERA field, through the temporal accessor API. get
 * and getLong answer ERA from getValue and reject other ChronoFields, while other field types read
 * themselves. adjustInto writes the era into another temporal, and getDisplayName renders the ERA
 * text in a given style and locale.
 */
package app.time.chrono;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

public abstract class Era extends AbstractTemporalAccessor implements org.threeten.bp.chrono.Era {
    @Override
    public Temporal adjustInto(Temporal temporal) {
        // Delegates to the target's with, so the target decides whether ERA is valid there.
        return temporal.with(ChronoField.ERA, getValue());
    }

    @Override
    public int get(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }
        // Any other field goes through range, which throws UnsupportedTemporalTypeException for a
        // ChronoField other than ERA before getLong is reached.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public long getLong(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }
        if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

    @Override
    public boolean isSupported(TemporalField field) {
        boolean supported = true;
        if (field instanceof ChronoField) {
            if (field != ChronoField.ERA) {
                supported = false;
            }
            // Among ChronoFields only ERA counts; a null field fails the instanceof test and falls
            // to the next branch, which returns false.
            return supported;
        } else if (field == null || !field.isSupportedBy(this)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public <R> R query(TemporalQuery<R> queryType) {
        // The precision query answers ChronoUnit.ERAS, and the six listed next answer null; any other
        // query is asked to resolve itself against this era.
        if (queryType == TemporalQueries.precision()) {
            return (R) ChronoUnit.ERAS;
        }
        if (queryType == TemporalQueries.chronology() || queryType == TemporalQueries.zone() || queryType == TemporalQueries.zoneId() || queryType == TemporalQueries.offset() || queryType == TemporalQueries.localDate() || queryType == TemporalQueries.localTime()) {
            return null;
        }
        return queryType.queryFrom(this);
    }

    public String getDisplayName(TextStyle textStyle, Locale locale) {
        DateTimeFormatterBuilder dateTimeFormatterBuilder = new DateTimeFormatterBuilder();
        dateTimeFormatterBuilder.appendText(ChronoField.ERA, textStyle);
        // The formatter pulls the value from getLong(ERA), so the text follows getValue.
        return dateTimeFormatterBuilder.toFormatter(locale).format(this);
    }
}
