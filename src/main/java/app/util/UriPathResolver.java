/*
 * Turns a content or file URI into a filesystem path string on devices below API 29, and returns
 * the URI's own text on API 29 and later. Document URIs are dispatched by authority to external
 * storage, downloads or media lookups, and the last two query the "_data" column through
 * getDataColumn. Two specific content authorities are instead copied into a temporary cache file,
 * and that file's path is returned. Any case that matches nothing returns null.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public final class UriPathResolver {
    /**
     * Queries only the "_data" column and returns it from the first row. A null cursor, no rows or
     * any Exception yields null, and the cursor is closed on every path, including the rethrow of
     * non-Exception Throwables.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor query = null;
        try {
            query = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, (String) null);
            if (query != null) {
                if (query.moveToFirst()) {
                    String string = query.getString(query.getColumnIndexOrThrow("_data"));
                    query.close();
                    return string;
                }
            }
            if (query != null) {
                query.close();
            }
        } catch (Exception e) {
            if (query != null) {
                query.close();
            }
        } catch (Throwable throwable) {
            if (query != null) {
                query.close();
            }
            throw throwable;
        }
        return null;
    }

    @SuppressLint({"NewApi"})
    public static String getPathFromUri(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= 29) {
            return uri.toString();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Document ids take the form type:rest, so "primary:DCIM/a.jpg" gives the external
                // storage root plus "/DCIM/a.jpg". Non-primary volumes fall through to null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String storageType = split[0];
                if ("primary".equalsIgnoreCase(storageType)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else {
                if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    String id = DocumentsContract.getDocumentId(uri);
                    // An id of "raw:" and a path names the file itself, not a row of the downloads.
                    if (id.startsWith("raw:")) {
                        return id.substring(4);
                    }
                    // Any other id must be numeric, because a non-number throws
                    // NumberFormatException out of this method.
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id)), (String) null, (String[]) null);
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                    // An id of "image:42" queries the images table for row _id 42. A type other
                    // than image, video or audio leaves contentUri null.
                    String mediaType = split2[0];
                    Uri contentUri = null;
                    if ("image".equals(mediaType)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(mediaType)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(mediaType)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split2[1]});
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if ("com.google.android.apps.photos.contentprovider".equals(uri.getAuthority()) || "com.google.android.apps.docs.files".equals(uri.getAuthority())) {
                // Copies the remote content into a temporary cache file and returns its path
                InputStream inputStream = null;
                OutputStream outputStream = null;
                String path = null;
                try {
                    inputStream = context.getContentResolver().openInputStream(uri);
                    // The temp name includes the current milliseconds, and deleteOnExit removes
                    // the file only when the VM exits normally.
                    File createTempFile = File.createTempFile("GOOGLE_DRIVE_DOWNLOAD_" + new Date().getTime(), (String) null, context.getCacheDir());
                    outputStream = new FileOutputStream(createTempFile);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                    createTempFile.deleteOnExit();
                    path = createTempFile.getPath();
                } catch (IOException e) {
                    // After an IOException the path stays null and null is returned. Each stream
                    // is closed on its own, and errors from closing are ignored.
                    e.getMessage();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return path;
            } else {
                // Other content URIs are resolved straight from their "_data" column.
                return getDataColumn(context, uri, (String) null, (String[]) null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already holds the path itself.
            return uri.getPath();
        }
        return null;
    }
}
