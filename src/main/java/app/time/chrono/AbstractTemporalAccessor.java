package app.time.chrono;

import text.Messages;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.ValueRange;
import org.threeten.bp.temporal.f_2;
import org.threeten.bp.temporal.g_2;
import org.threeten.bp.temporal.h_2;

public abstract class AbstractTemporalAccessor implements org.threeten.bp.temporal.b_2 {
    @Override
    public <R> R query(h_2<R> queryType) {
        // These three queries answer null; any other query resolves itself against this object.
        if (queryType == g_2.a || queryType == g_2.b || queryType == g_2.c) {
            return null;
        }
        return queryType.a(this);
    }

    @Override
    public ValueRange range(f_2 field) {
        // ChronoFields use their own fixed range when supported; other fields refine their range
        // against this object.
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            // Unsupported ChronoFields throw here, so get never reaches getLong for them.
            throw new UnsupportedTemporalTypeException(Messages.concat("Unsupported field: ", field));
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public int get(f_2 field) {
        // Throws if the value lies outside the range or does not fit in an int.
        return range(field).checkValidIntValue(getLong(field), field);
    }
}
