/*
 * Flattens an Android Bundle into one string made only of its values, with no keys or separators,
 * and walks the keys in sorted order rather than the Bundle's own order.
 */
package app.ads;

import android.os.Bundle;

import java.util.Iterator;
import java.util.TreeSet;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class BundleDumper {
    // Concatenates the Bundle's values in key order, recursing into nested Bundles
    public static String dumpBundle(Bundle bundle) {
        // A null top-level Bundle gives null, but a null value inside the Bundle is written as the
        // text "null".
        if (bundle == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Copying the keys into a TreeSet sorts them, so a Bundle with b="x" and a="y" dumps as
        // "yx".
        for (Iterator iterator = new TreeSet<>(bundle.keySet()).iterator(); iterator.hasNext();) {
            String key = (String) iterator.next();
            Object value = bundle.get(key);
            builder.append(value == null ? "null" : value instanceof Bundle ? dumpBundle((Bundle) value) : value.toString());
        }
        return builder.toString();
    }
}
