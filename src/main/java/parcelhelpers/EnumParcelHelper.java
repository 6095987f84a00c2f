package parcelhelpers;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parcels the values that Parcel has no typed call for: enums travel as their ordinal (-1 for
 * null), raw lists and string-list maps as Parcel values.
 */
public final class EnumParcelHelper {

    private EnumParcelHelper() {
    }

    public static void writeEnum(Parcel dest, Enum<?> value) {
        dest.writeInt(value == null ? -1 : value.ordinal());
    }

    public static <E extends Enum<E>> E readEnum(Class<E> type, Parcel in) {
        int ordinal = in.readInt();
        return ordinal < 0 ? null : type.getEnumConstants()[ordinal];
    }

    public static void writeList(Parcel dest, List<?> list) {
        dest.writeInt(list == null ? -1 : 1);
        if (list != null) {
            dest.writeList(list);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> readList(Parcel in) {
        if (in.readInt() < 0) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        in.readList(list, EnumParcelHelper.class.getClassLoader());
        return list;
    }

    public static void writeMap(Parcel dest, Map<String, List<String>> map) {
        dest.writeInt(map == null ? -1 : map.size());
        if (map != null) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeStringList(entry.getValue());
            }
        }
    }

    public static Map<String, List<String>> readMap(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        Map<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            map.put(key, in.createStringArrayList());
        }
        return map;
    }
}
