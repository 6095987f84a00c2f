package app.io;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File helpers of the web screen's photo results. */
public final class FileUtils {

    private FileUtils() {
    }

    /** The directory at the path, made if it is missing. */
    public static File getDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Writes the bitmap as a JPEG to the file {@code name} in the directory {@code path}, or to
     * {@code path} itself when there is no name; false when it can't be written.
     */
    public static boolean saveBitmap(Context context, String name, Bitmap bitmap, String path) {
        File file = name == null ? new File(path) : new File(path, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
