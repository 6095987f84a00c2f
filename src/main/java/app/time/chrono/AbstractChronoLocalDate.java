package app.time.chrono;

import org.threeten.bp.temporal.e_2;
import org.threeten.bp.temporal.i_2;

public abstract class AbstractChronoLocalDate extends AbstractTemporalAccessor implements org.threeten.bp.temporal.a_2 {
    /**
     * The amount decides how it is applied; this date is passed as the base.
     */
    public org.threeten.bp.temporal.a_2 minus(e_2 amount) {
        return amount.subtractFrom(this);
    }

    public org.threeten.bp.temporal.a_2 plus(e_2 amount) {
        return amount.addTo(this);
    }

    @Override // org.threeten.bp.temporal.a_2
    public org.threeten.bp.temporal.a_2 minus(long amountToSubtract, i_2 unit) {
        // Negating Long.MIN_VALUE would overflow, so it is added in two steps.
        if (amountToSubtract == Long.MIN_VALUE) {
            // Long.MAX_VALUE plus 1 adds 2^63 in total, the magnitude of Long.MIN_VALUE.
            return plus(Long.MAX_VALUE, unit).plus(1L, unit);
        }
        return plus(-amountToSubtract, unit);
    }

    @Override // org.threeten.bp.temporal.a_2
    public org.threeten.bp.temporal.a_2 with(org.threeten.bp.temporal.c_2 adjuster) {
        // The adjuster makes the change, with this date as the starting point.
        return adjuster.adjustInto(this);
    }
}
