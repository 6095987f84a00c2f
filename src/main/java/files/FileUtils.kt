package files

import android.graphics.Bitmap
import java.io.FileOutputStream

/** File helpers of the photo screens. */
object FileUtils {

    /** Writes the bitmap to the path as a JPEG, replacing what was there. */
    @JvmStatic
    fun saveBitmap(path: String, bitmap: Bitmap) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
