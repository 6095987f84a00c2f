package cleanup

import java.io.File

/** Removes the temporary files that the photo screens leave behind. */
object TempFiles {

    /** Deletes the file at the path, if there is one. */
    @JvmStatic
    fun delete(path: String?) {
        if (path != null) {
            File(path).delete()
        }
    }
}
