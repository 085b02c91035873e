package detection

import android.graphics.Bitmap
import math.Point2D
import kotlin.math.abs

/**
 * Finds a page on a plain background: the box around the pixels that differ from the photo's top-left pixel. The
 * corners come top left, top right, bottom left, bottom right; null where nothing stands out.
 */
class CornerDetector {
    fun detect(bitmap: Bitmap): List<Point2D>? {
        val background = bitmap.getPixel(0, 0)
        var left = bitmap.width
        var top = bitmap.height
        var right = -1
        var bottom = -1
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                if (differs(bitmap.getPixel(x, y), background)) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        if (right < left || bottom < top) return null
        return listOf(
            Point2D(left.toDouble(), top.toDouble()), Point2D(right + 1.0, top.toDouble()),
            Point2D(left.toDouble(), bottom + 1.0), Point2D(right + 1.0, bottom + 1.0)
        )
    }

    private fun differs(a: Int, b: Int): Boolean =
        abs((a shr 16 and 0xff) - (b shr 16 and 0xff)) + abs((a shr 8 and 0xff) - (b shr 8 and 0xff)) + abs((a and 0xff) - (b and 0xff)) > 96
}
