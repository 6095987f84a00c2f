/*
 * Writes a bitmap as a JPEG into a content URI, rotating it first when asked, then clears the
 * MediaStore pending flag on API 29 and later. All inputs are fixed at construction, and the work
 * runs as a Runnable. An IOException from opening or writing is swallowed, so the pending flag is
 * still cleared after a failed write.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver implements Runnable {
    public final Bitmap $bitmap;
    public final int $rotate;
    public final ContentResolver $this_requestBitmapUri;
    public final Uri $uri;

    public BitmapSaver(ContentResolver contentResolver, Uri uri, Bitmap bitmap, int rotate) {
        this.$this_requestBitmapUri = contentResolver;
        this.$uri = uri;
        this.$bitmap = bitmap;
        this.$rotate = rotate;
    }

    @Override
    public final void run() {
        ContentResolver contentResolver = this.$this_requestBitmapUri;
        Uri uri = this.$uri;
        Bitmap bitmap = this.$bitmap;
        int rotate = this.$rotate;
        try {
            ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "", null);
            try {
                // The rotation is in degrees, and zero skips both extra bitmap copies. A same-size
                // scaled copy is made first and then drawn through the rotation matrix into a new
                // bitmap, so a 400x300 image rotated by 90 comes out 300x400.
                if (rotate != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    bitmap = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
                }
                FileOutputStream stream = new FileOutputStream(descriptor.getFileDescriptor());
                // Quality 100 is the highest JPEG setting the compressor accepts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();
            } catch (Throwable e) {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
            descriptor.close();
        } catch (IOException e) {
        }
        // Clears the pending flag so the saved image becomes visible
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put("is_pending", Integer.valueOf(0));
            contentResolver.update(uri, values, null, null);
        }
    }
}
