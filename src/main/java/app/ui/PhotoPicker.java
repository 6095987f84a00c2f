package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.PhotoUtils;

/**
 * The state of a photo pick and the processing of its result: the picked photo, turned upright
 * by its EXIF rotation, is saved as a JPEG in the cache and handed on by its path.
 */
public class PhotoPicker {

    /** Base of the request codes: camera, gallery, confirm and crop results are base + 1 to 4. */
    public static final int REQUEST_CODE = 46700;

    public boolean processBitmaps;
    public boolean processPhotos;
    public String caption;
    /** Where the camera was asked to write its photo. */
    public String cameraFilePath;

    /** Processes a photo given as a file path, or as a content URI when {@code isFile} is false. */
    public void processPhoto(Context context, String source, boolean isFile, PickedPhoto result) {
        Bitmap bitmap = null;
        try {
            if (isFile) {
                bitmap = BitmapFactory.decodeFile(source);
            } else {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source))) {
                    bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            result.path = source;
            return;
        }
        int rotation = isFile ? PhotoUtils.getExifRotation(source) : getUriExifRotation(context, source);
        result.path = save(context, rotation == 0 ? bitmap : rotate(bitmap, rotation));
    }

    /** Processes a photo that was saved from a bitmap; returns the processed path. */
    public String processBitmapPhoto(Context context, String path) {
        PickedPhoto result = new PickedPhoto();
        processPhoto(context, path, true, result);
        return result.path;
    }

    /** The EXIF rotation of a photo given as a content URI; 0 when it has none or can't be read. */
    private static int getUriExifRotation(Context context, String source) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source))) {
            return in == null ? 0 : new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static String save(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
