package util;

import android.text.TextUtils;

import java.util.List;

/** Joins string lists into comma-separated parameter values. */
public final class StringListUtils {

    private StringListUtils() {
    }

    /** Null for a null list. */
    public static String join(List<String> items) {
        return items == null ? null : TextUtils.join(",", items);
    }
}
