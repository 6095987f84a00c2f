package androidx.compose.ui.node;

import android.content.SharedPreferences;

import app.pilgrim.state.LocationConfig;
import app.pilgrim.state.PilgrimStorage;

import com.ixtaren.api.FoursquareLocation;
import com.ixtaren.api.types.StopRegion;
import com.ixtaren.internal.api.types.NextPing;

import java.util.Date;

import motion.SpeedStrategy;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/**
 * The program's date helpers (not a Compose class): a local date as the epoch milliseconds the
 * backend takes, the location SDK's daily limit of server searches, and its stop region.
 */
public final class DateHelpers {
    private DateHelpers() {
    }

    /**
     * The first instant of the date in the device's time zone, in epoch milliseconds.
     */
    public static long startOfDayMillis(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Server searches the SDK makes in one day at most.
     */
    public static final int MAX_DAILY_SEARCHES = 50;

    /**
     * Whether today's searches (counted in "total_radar_ping_count" since the day of
     * "last_radar_ping_timestamp") have reached the daily limit.
     */
    public static boolean dailySearchLimitReached(PilgrimStorage storage) {
        SharedPreferences preferences = storage.preferences();
        Date last = new Date(preferences.getLong("last_radar_ping_timestamp", 0));
        return storage.isSameDay(new Date(), last)
                && preferences.getInt("total_radar_ping_count", 0) >= MAX_DAILY_SEARCHES;
    }

    /**
     * A next ping on leaving a stop region around the location, as wide as the stop detection's
     * (SpeedStrategy.STOP_RADIUS).
     */
    public static NextPing stopRegionPing(LocationConfig settings, FoursquareLocation location) {
        return new NextPing(new StopRegion(location.getLat(), location.getLng(), SpeedStrategy.STOP_RADIUS));
    }
}
