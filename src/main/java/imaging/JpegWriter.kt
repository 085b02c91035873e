package imaging

import android.graphics.Bitmap
import java.io.File

/** Writes images as JPEG files. */
object JpegWriter {
    fun write(bitmap: Bitmap, file: File, quality: Int = 90) {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    }
}
