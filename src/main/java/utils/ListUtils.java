package utils;

import android.text.TextUtils;

import java.util.List;

/** Joins ids into the comma-separated values that request parameters carry. */
public final class ListUtils {

    private ListUtils() {
    }

    /** Null for a null or empty list, so that the parameter is not sent. */
    public static String joinList(List<?> items) {
        return items == null || items.isEmpty() ? null : TextUtils.join(",", items);
    }

    public static String joinArray(Object[] items) {
        return items == null || items.length == 0 ? null : TextUtils.join(",", items);
    }
}
