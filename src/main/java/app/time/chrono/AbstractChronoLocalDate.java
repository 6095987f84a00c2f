/*
 * Supplies shared Temporal arithmetic for dates by handing the work to the amount or adjuster
 * argument. It leaves plus(long, unit) and the field methods to subclasses.
 */
package app.time.chrono;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalAmount;
import org.threeten.bp.temporal.TemporalUnit;

public abstract class AbstractChronoLocalDate extends AbstractTemporalAccessor implements Temporal {
    public Temporal minus(TemporalAmount amount) {
        return amount.subtractFrom(this);
    }

    public Temporal plus(TemporalAmount amount) {
        return amount.addTo(this);
    }

    @Override // Temporal
    public Temporal minus(long amountToSubtract, TemporalUnit unit) {
        // Negating Long.MIN_VALUE would overflow, so it is added in two steps.
        if (amountToSubtract == Long.MIN_VALUE) {
            // Long.MAX_VALUE and then 1 add up to 2^63, exactly the magnitude of Long.MIN_VALUE.
            return plus(Long.MAX_VALUE, unit).plus(1L, unit);
        }
        // minus(3, DAYS) thus becomes plus(-3, DAYS).
        return plus(-amountToSubtract, unit);
    }

    @Override // Temporal
    public Temporal with(TemporalAdjuster adjuster) {
        return adjuster.adjustInto(this);
    }
}
