package util;

import android.app.PendingIntent;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

/**
 * Small helpers the SDK shares: PendingIntent flags and waiting on Play services tasks.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The given flags plus FLAG_MUTABLE from Android 12 on, where a PendingIntent must say which it
     * is; location and transition results are filled into these intents, so they stay mutable.
     */
    public static int pendingFlags(int flags) {
        if (Build.VERSION.SDK_INT >= 31) {
            return flags | PendingIntent.FLAG_MUTABLE;
        }
        return flags;
    }

    /**
     * Waits up to 30 seconds for the task; a failure stays on the task for the caller to read.
     */
    public static <T> void awaitTask(Task<T> task) {
        try {
            Tasks.await(task, 30, TimeUnit.SECONDS);
        } catch (Exception ignored) {
            // The task's own state tells the caller what happened.
        }
    }
}
