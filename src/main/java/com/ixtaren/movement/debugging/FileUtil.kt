/*
 * Creates a file only when it is absent, making any missing parent directories, and reports every
 * failure as false instead of throwing.
 */
package com.ixtaren.movement.debugging

import java.io.File
import java.io.IOException

fun File.create(): Boolean {
    // An existing file also returns false, so callers cannot tell it apart from a failure.
    if (exists()) return false
    val parent = parentFile
    if (parent != null) {
        if (parent.exists()) {
            // A parent path that exists as a regular file blocks creation.
            if (!parent.isDirectory) {
                return false
            }
        } else if (!parent.mkdirs()) {
            return false
        }
    }
    return try {
        // Also returns false if another writer created the file after the exists check.
        createNewFile()
    } catch (_: IOException) {
        false
    }
}
