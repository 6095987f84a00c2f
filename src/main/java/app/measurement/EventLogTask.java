/*
 * Writes one formatted log line into a single-slot sample kept in shared preferences, or calls the
 * logger's w() when preferences.n() returns false. Before formatting, it fills two cached logger
 * fields once each: c, a character chosen by the process-name check, and d, a fixed number. The
 * stored slot holds one line picked at random from all lines offered, with each line kept with
 * roughly equal chance, next to a count of the lines seen.
 */
package app.measurement;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import java.util.Objects;

public final class EventLogTask implements Runnable {
    public final int level;
    public final String template;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final InternalLogger logger;

    public EventLogTask(InternalLogger internalLogger, int i, String str, Object obj, Object obj2, Object obj3) {
        this.logger = internalLogger;
        this.level = i;
        this.template = str;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SessionId_ preferences = this.logger.a.u();
        if (preferences.n()) {
            // c stays 0 until first computed, so this branch runs only once per logger.
            if (this.logger.c == 0) {
                ProcessCheck processCheck = this.logger.a.g;
                // Double-checked locking computes processCheck.d once per ProcessCheck: true when
                // the application's processName equals kb.j_2.a(), false when they differ or the
                // name is null.
                if (processCheck.d == null) {
                    synchronized (processCheck) {
                        if (processCheck.d == null) {
                            ApplicationInfo applicationInfo = processCheck.a.a.getApplicationInfo();
                            String a2 = kb.j_2.a();
                            if (applicationInfo != null) {
                                String str2 = applicationInfo.processName;
                                processCheck.d = str2 != null && str2.equals(a2);
                            }
                            // d is still null only when getApplicationInfo() returned null; the
                            // check then defaults to true and logs.
                            if (processCheck.d == null) {
                                processCheck.d = Boolean.TRUE;
                                processCheck.a.d().f.log("My process not in the list of running processes");
                            }
                        }
                    }
                }
                if (processCheck.d.booleanValue()) {
                    Objects.requireNonNull(this.logger.a);
                    this.logger.c = 'C';
                } else {
                    Objects.requireNonNull(this.logger.a);
                    this.logger.c = 'c';
                }
            }
            // A negative d means it has not been set yet; after processCheck2.q() it takes a fixed
            // value.
            if (this.logger.d < 0) {
                ProcessCheck processCheck2 = this.logger.a.g;
                processCheck2.q();
                this.logger.d = 74029L;
            }
            // The level indexes this string, so 4 gives 'I' and 6 gives 'E'; a level outside 0 to
            // 8 throws StringIndexOutOfBoundsException.
            char charAt = "01VDIWEA?".charAt(this.level);
            char c = this.logger.c;
            long j3 = this.logger.d;
            String u = InternalLogger.u(true, this.template, this.arg1, this.arg2, this.arg3);
            // Example: level 4, c 'C', d 74029 and message m give "2IC74029:m"; longer results are
            // cut to 1024 characters.
            String str3 = "2" + charAt + c + j3 + ":" + u;
            if (str3.length() > 1024) {
                str3 = str3.substring(0, 1024);
            }
            SessionIdStore sessionIdStore = preferences.d;
            if (sessionIdStore != null) {
                sessionIdStore.e.h();
                // A zero value under key a triggers sessionIdStore.a() before the sample is
                // updated.
                if (sessionIdStore.e.o().getLong(sessionIdStore.a, 0L) == 0L) {
                    sessionIdStore.a();
                }
                if (str3 == null) {
                    str3 = "";
                }
                long count = sessionIdStore.e.o().getLong(sessionIdStore.b, 0L);
                // The first line is always kept, and the count starts at 1.
                if (count <= 0L) {
                    SharedPreferences.Editor editor = sessionIdStore.e.o().edit();
                    editor.putString(sessionIdStore.c, str3);
                    editor.putLong(sessionIdStore.b, 1L);
                    editor.apply();
                } else {
                    long nextLong = sessionIdStore.e.a.B().t().nextLong();
                    long newCount = count + 1L;
                    // Example: count 3 gives newCount 4 and threshold Long.MAX_VALUE / 4; the
                    // masked random value is non-negative, so about a quarter of draws fall below
                    // the threshold.
                    long threshold = Long.MAX_VALUE / newCount;
                    SharedPreferences.Editor editor = sessionIdStore.e.o().edit();
                    // Keeps this entry with a probability of about 1 / newCount
                    if ((0x7fffffffffffffffL & nextLong) < threshold) {
                        editor.putString(sessionIdStore.c, str3);
                    }
                    // The count grows whether or not this line replaced the stored one.
                    editor.putLong(sessionIdStore.b, newCount);
                    editor.apply();
                }
            }
            return;
        }
        this.logger.w();
    }
}
