/*
 * Gives date-time objects default TemporalAccessor behavior. Zone, chronology and precision
 * queries answer null, and field ranges come from the field itself or end in an unsupported-field
 * error. get checks the getLong value against that range, while subclasses supply isSupported and
 * getLong.
 */
package app.time.chrono;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.ValueRange;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

public abstract class AbstractTemporalAccessor implements TemporalAccessor {
    @Override
    public <R> R query(TemporalQuery<R> queryType) {
        if (queryType == TemporalQueries.zoneId() || queryType == TemporalQueries.chronology() || queryType == TemporalQueries.precision()) {
            return null;
        }
        return queryType.queryFrom(this);
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        // Fields outside ChronoField work out their own range against this object.
        return field.rangeRefinedBy(this);
    }

    @Override
    public int get(TemporalField field) {
        // checkValidIntValue throws a DateTimeException when the value lies outside the range or
        // the range does not fit an int.
        return range(field).checkValidIntValue(getLong(field), field);
    }
}
