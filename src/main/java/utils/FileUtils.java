package utils;

import android.media.ExifInterface;

import java.io.IOException;
import java.util.HashMap;

/** File helpers of the photo upload requests. */
public final class FileUtils {

    /** The EXIF tags of a photo that an upload reports. */
    private static final String[] PHOTO_TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_IMAGE_WIDTH, ExifInterface.TAG_IMAGE_LENGTH,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF};

    private FileUtils() {
    }

    /** The photo's EXIF tags that are set, by tag name; empty when the file has none or can't be read. */
    public static HashMap<String, String> readPhotoMetadata(String path) {
        HashMap<String, String> metadata = new HashMap<>();
        if (path == null) {
            return metadata;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            for (String tag : PHOTO_TAGS) {
                String value = exif.getAttribute(tag);
                if (value != null) {
                    metadata.put(tag, value);
                }
            }
        } catch (IOException e) {
            // No metadata then.
        }
        return metadata;
    }
}
