package parcels;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Parcels a list of maps from names to string lists. */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static void writeMapList(Parcel dest, List<Map<String, List<String>>> maps) {
        dest.writeInt(maps.size());
        for (Map<String, List<String>> map : maps) {
            dest.writeInt(map.size());
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeStringList(entry.getValue());
            }
        }
    }

    public static ArrayList<Map<String, List<String>>> readMapList(Parcel in) {
        int count = in.readInt();
        ArrayList<Map<String, List<String>>> maps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int size = in.readInt();
            Map<String, List<String>> map = new HashMap<>();
            for (int j = 0; j < size; j++) {
                String key = in.readString();
                map.put(key, in.createStringArrayList());
            }
            maps.add(map);
        }
        return maps;
    }
}
