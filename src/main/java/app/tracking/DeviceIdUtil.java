/*
 * Builds an alternate identifier for a DeviceInfo by reconciling a value saved in the
 * "placed_device_prefs" preferences with a freshly read value.
 */
package app.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.almeren.client.model.Attribute;
import com.almeren.client.model.DeviceInfo;

public final class DeviceIdUtil {

    public static final int DEFAULT_FLAGS = 0;

    public static Attribute buildIdentifier(Context context, DeviceInfo deviceInfo, String key, String currentValue) {
        String stored = readDevicePref(context, key);
        String result = currentValue;
        // Marks dirty when nothing is stored or the current value differs; a null current value
        // falls back to the stored one without marking. E.g. stored "x", current null gives "x",
        // clean; stored "x", current "y" gives "y", dirty.
        if (stored == null || (result != null && !stored.equals(result))) {
            deviceInfo.markDirty();
        } else {
            result = stored;
        }
        Attribute attribute = null;
        // A null or empty result adds nothing to deviceInfo and returns null.
        if (!TextUtils.isEmpty(result)) {
            attribute = new Attribute(key, result);
            deviceInfo.addAlternateIdentifier(attribute);
        }
        return attribute;
    }

    public static String readDevicePref(Context context, String key) {
        return (context.getSharedPreferences(
                "placed_device_prefs", DEFAULT_FLAGS)).getString(key, null);
    }
}
