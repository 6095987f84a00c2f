/*
 * Exposes debug files to other apps through a FileProvider subclass. Files are copied or created
 * under a "shared" folder inside the app's external files directory. getUriForFile then turns them
 * into content URIs under the package name plus a fixed suffix, which must match the provider's
 * authority in the manifest. copyToFileProvider replaces any existing destination before writing,
 * and createSharedFile makes a new empty file or returns null.
 */
package com.ixtaren.movement.debugging

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

class DebuggingFileProvider : FileProvider() {
    companion object {
        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri = FileProvider.getUriForFile(context, "${context.packageName}.pilgrimsdk.debugging.log.email.provider", file)

        @Throws(IOException::class)
        fun copyToFileProvider(context: Context, file: File, db: String): File {
            val root = File(context.getExternalFilesDir(null), "shared")
            val destination = File(root, db)

            // A missing source throws before anything at the destination is deleted.
            if (!file.exists()) {
                throw NoSuchFileException(file, null, "The source file doesn't exist.")
            }

            // delete() fails on a non-empty directory, so replacing one surfaces as
            // FileAlreadyExistsException.
            if (destination.exists() && !destination.delete()) {
                throw FileAlreadyExistsException(file, destination, "Tried to overwrite the destination, but failed to delete it.")
            }

            if (file.isDirectory) {
                // For a directory source, only the destination directory itself is created, and
                // nothing is copied into it.
                if (destination.mkdirs()) {
                    return destination
                } else {
                    throw FileSystemException(file, destination, "Failed to create target directory.")
                }
            } else {
                // The mkdirs result is ignored; if the parent is still missing, FileOutputStream
                // throws an IOException.
                destination.parentFile?.mkdirs()

                file.inputStream().use { fis ->
                    FileOutputStream(destination).use { fos ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var read = fis.read(buffer)
                        // read returns -1 at end of stream. A zero-byte read keeps the loop going.
                        while (read >= 0) {
                            fos.write(buffer, 0, read)
                            read = fis.read(buffer)
                        }
                    }
                }

                return destination
            }
        }

        fun createSharedFile(context: Context, name: String): File? {
            val root = File(context.getExternalFilesDir(null), "shared")
            val sharedFile = File(root, name)
            // Yields null both when the file already exists and when it cannot be created, as
            // File.create decides.
            return if (sharedFile.create()) sharedFile else null
        }
    }
}
