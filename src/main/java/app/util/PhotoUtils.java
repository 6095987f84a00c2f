/*
 * Provides static photo helpers: creating a timestamped JPEG file under an app-named pictures
 * folder, picking the image URL whose size is nearest a requested width, reading EXIF rotation,
 * and copying a file into an archive folder followed by a media scan. getPhotoUrl uses
 * closestValue to pick a size and falls back to buildPhotoKey when no URL results.
 * MediaScanListener connects when it is constructed and disconnects after its single scan
 * completes.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ixtaren.common.app.support.BaseApplication;
import com.ixtaren.lib.types.Photo;

import formatting.TextConcat;
import streams.StreamUtils;
import text.TextJoiner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PhotoUtils {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Each instance handles exactly one file: construction connects, the connected callback starts
     * the scan, and completion disconnects. Because the scanner's callbacks drive these steps, the
     * constructor returns before any scanning happens.
     */
    public static final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
        public final File file;
        public final MediaScannerConnection msc;

        public MediaScanListener(Context context, File file2) {
            this.file = file2;
            this.msc = new MediaScannerConnection(context, this);
            this.msc.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            this.msc.scanFile(this.file.getAbsolutePath(), (String) null);
        }

        @Override
        public final void onScanCompleted(String path, Uri uri) {
            this.msc.disconnect();
        }
    }

    /**
     * Returns null for a null context or when the app-named folder can neither be found nor
     * created.
     */
    public static File createImageFile(Context context) {
        String label;
        if (context == null) {
            return null;
        }
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Context instance = BaseApplication.getInstance();
        ApplicationInfo applicationInfo = instance.getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        // A zero labelRes means the label exists only as a non-localized string.
        if (labelRes == 0) {
            label = applicationInfo.nonLocalizedLabel.toString();
        } else {
            label = instance.getString(labelRes);
        }
        File file = new File(externalFilesDir, label);
        if (!file.exists() && !file.mkdir()) {
            return null;
        }
        // The name carries the local time down to the second, so two calls within the same second
        // produce the same file name.
        String fileName = TextJoiner.join("JPEG_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg");
        return new File(file, fileName);
    }

    /**
     * Scans linearly for the smallest absolute difference. Only a strictly smaller distance
     * replaces the current pick, so ties keep the earlier entry: target 150 with {100, 200} gives
     * 100. An empty array throws on sizes[0].
     */
    public static int closestValue(int target, int[] sizes) {
        int smallestDistance = Integer.MAX_VALUE;
        int closestIndex = 0;
        for (int index = 0; index < sizes.length; index++) {
            int abs = Math.abs(target - sizes[index]);
            if (abs < smallestDistance) {
                closestIndex = index;
                smallestDistance = abs;
            }
        }
        return sizes[closestIndex];
    }

    public static String getPhotoUrl(int width, int height, com.ixtaren.lib.types.Photo photo) {
        String url;
        if (photo != null) {
            // Without a positive width and height, the raw url is returned, or null when it is
            // empty.
            if (width > 0 && height > 0) {
                int[] sizes = photo.sizes;
                if (sizes == null || sizes.length == 0) {
                    url = photo.url;
                } else {
                    // Only the width chooses the size: width 250 with sizes {100, 300} gives
                    // prefix + "300" + suffix.
                    int closest = closestValue(width, sizes);
                    if (closest <= 0) {
                        url = photo.url;
                    } else if (!TextUtils.isEmpty(photo.altSuffix)) {
                        url = TextConcat.concat(photo.prefix, closest, photo.altSuffix);
                    } else {
                        url = photo.prefix + closest + photo.suffix;
                    }
                }
                // When no URL results, a key is built instead. It uses the user presets for photo
                // type "user", the general size table for other standard-size photos, or the
                // requested width and height themselves otherwise.
                if (TextUtils.isEmpty(url)) {
                    if (photo.usesStandardSizes) {
                        int[] defaultSizes = com.ixtaren.lib.types.Photo.PHOTO_SIZES;
                        return buildPhotoKey(photo, width, height, "user".equals(photo.photoType) ? com.ixtaren.lib.types.Photo.PHOTO_SIZE_PRESETS : defaultSizes);
                    }
                    int[] requestedSizes = {width, height};
                    return buildPhotoKey(photo, width, height, requestedSizes);
                }
                return url;
            } else if (!TextUtils.isEmpty(photo.url)) {
                return photo.url;
            }
        }
        return null;
    }

    public static int getExifRotation(String photoPath) {
        int rotation = 0;
        try {
            // EXIF orientation codes 3, 6 and 8 map to 180, 90 and 270 degrees. Any other code, a
            // missing tag (read as 0) and a read failure all give 0.
            int attributeInt = new ExifInterface(photoPath).getAttributeInt("Orientation", 0);
            if (attributeInt == 3) {
                rotation = 180;
            } else if (attributeInt == 6) {
                rotation = 90;
            } else if (attributeInt == 8) {
                rotation = 270;
            }
        } catch (IOException e) {
            e.getMessage();
        }
        return rotation;
    }

    /**
     * Copies the file at path to photoarchive/photoarchive/<millis>.jpg under the app's external
     * files directory, then scans the new file. If either folder can be neither found nor made,
     * nothing is copied or scanned.
     */
    public static void copyPhotoToGallery(Context context, String path) throws Exception {
        File baseDir = new File(context.getExternalFilesDir((String) null), "photoarchive");
        File photoDir = new File(baseDir, "photoarchive");
        File destination = new File(photoDir, System.currentTimeMillis() + ".jpg");
        destination.getAbsolutePath();
        if ((baseDir.exists() || baseDir.mkdir()) && (photoDir.exists() || photoDir.mkdir())) {
            String absolutePath = destination.getAbsolutePath();
            File source = new File(path);
            File target = new File(absolutePath);
            if (!target.getParentFile().exists()) {
                target.getParentFile().mkdirs();
            }
            if (!target.exists()) {
                // The empty target is created before copying, so it exists even if the copy fails
                // partway.
                target.createNewFile();
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(source);
                outputStream = new FileOutputStream(target);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // A read of -1 marks the end of the stream, and the <= 0 test also stops on a
                    // zero-length read.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // A failed copy is ignored; the streams are closed and the scan still runs
            } finally {
                StreamUtils.closeQuietly(inputStream);
                StreamUtils.closeQuietly(outputStream);
            }
            // No reference is kept: the listener connects on construction and disconnects itself
            // after the scan.
            new MediaScanListener(context, destination);
        }
    }

    /**
     * Joins the prefix, the closest width, the closest height and the suffix with nothing between
     * the two numbers. With sizes {100, 300}, width 250 and height 120, the result is prefix +
     * "300100" + suffix. An empty suffix falls back to altSuffix, and a null photo gives null.
     */
    public static String buildPhotoKey(com.ixtaren.lib.types.Photo photo, int width, int height, int[] sizes) {
        if (photo == null) {
            return null;
        }
        int closestWidth = closestValue(width, sizes);
        int closestHeight = closestValue(height, sizes);
        StringBuilder builder = new StringBuilder();
        builder.append(photo.prefix);
        builder.append(closestWidth);
        builder.append("");
        builder.append(closestHeight);
        String suffix = photo.suffix;
        if (TextUtils.isEmpty(suffix)) {
            suffix = photo.altSuffix;
        }
        builder.append(suffix);
        return builder.toString();
    }
}
