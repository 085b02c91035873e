package transform

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import geometry.Corners
import math.Point2D
import kotlin.math.hypot
import kotlin.math.max

/** Cuts the page within four corners out of a photo and straightens it into a rectangle. */
class PerspectiveTransform {
    fun crop(path: String, corners: Corners): Bitmap {
        val source = BitmapFactory.decodeFile(path) ?: throw IllegalArgumentException("cannot read $path")
        val width = max(distance(corners.topLeft, corners.topRight), distance(corners.bottomLeft, corners.bottomRight)).toInt().coerceAtLeast(1)
        val height = max(distance(corners.topLeft, corners.bottomLeft), distance(corners.topRight, corners.bottomRight)).toInt().coerceAtLeast(1)
        val from = corners.toList().flatMap { listOf(it.x.toFloat(), it.y.toFloat()) }.toFloatArray()
        val to = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix().apply { setPolyToPoly(from, 0, to, 0, 4) }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    private fun distance(a: Point2D, b: Point2D) = hypot(a.x - b.x, a.y - b.y)
}
