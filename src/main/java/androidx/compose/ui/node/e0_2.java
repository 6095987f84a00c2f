package androidx.compose.ui.node;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/**
 * The program's date helpers (not a Compose class): a local date as the epoch milliseconds the
 * backend takes.
 */
public final class e0_2 {
    private e0_2() {
    }

    /**
     * The first instant of the date in the device's time zone, in epoch milliseconds.
     */
    public static long i(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
