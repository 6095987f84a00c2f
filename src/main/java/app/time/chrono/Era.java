package app.time.chrono;

import java.util.Locale;

import text.Messages;

import org.threeten.bp.chrono.f_2;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.g_2;
import org.threeten.bp.temporal.h_2;

/**
 * Among ChronoFields an era supports only ERA; other field types decide for themselves.
 */
public abstract class Era extends AbstractTemporalAccessor implements f_2 {
    @Override
    public org.threeten.bp.temporal.a_2 adjustInto(org.threeten.bp.temporal.a_2 temporal) {
        return temporal.with(ChronoField.ERA, getValue());
    }

    @Override
    public int get(org.threeten.bp.temporal.f_2 field) {
        // ERA is returned directly, with no range check.
        if (field == ChronoField.ERA) {
            return getValue();
        }
        // range(field) runs before getLong, so an unsupported ChronoField throws there first.
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public long getLong(org.threeten.bp.temporal.f_2 field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }
        // A ChronoField other than ERA always throws here.
        if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException(Messages.concat("Unsupported field: ", field));
        }
        // Non-ChronoField fields compute their own value from this era.
        return field.getFrom(this);
    }

    @Override
    public boolean isSupported(org.threeten.bp.temporal.f_2 field) {
        boolean supported = true;
        if (field instanceof ChronoField) {
            if (field != ChronoField.ERA) {
                supported = false;
            }
            return supported;
        } else if (field == null || !field.isSupportedBy(this)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public <R> R query(h_2<R> queryType) {
        // Query g_2.c answers ChronoUnit.ERAS, and the six listed next answer null; any other
        // query is asked to resolve itself against this era.
        if (queryType == g_2.c) {
            return (R) ChronoUnit.ERAS;
        }
        if (queryType == g_2.b || queryType == g_2.d || queryType == g_2.a || queryType == g_2.e || queryType == g_2.f || queryType == g_2.g) {
            return null;
        }
        return queryType.a(this);
    }

    public String getDisplayName(TextStyle textStyle, Locale locale) {
        DateTimeFormatterBuilder dateTimeFormatterBuilder = new DateTimeFormatterBuilder();
        // Formats only the ERA text field, using the given style and locale.
        dateTimeFormatterBuilder.i(ChronoField.ERA, textStyle);
        return dateTimeFormatterBuilder.r(locale).a(this);
    }
}
