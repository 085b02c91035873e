package imaging

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import geometry.Corners
import math.Point2D
import kotlin.math.hypot
import kotlin.math.min

/** Shows a photo with the four corners of the page on it; a touch drags the nearest corner. */
class CropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var bitmap: Bitmap? = null
    private val points = ArrayList<Point2D>(4)
    private var dragged = -1
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.CYAN; style = Paint.Style.STROKE; strokeWidth = 4f }

    /** The corners as they stand, in the photo's pixels. */
    val corners: Corners
        get() = Corners(points[0], points[1], points[2], points[3])

    fun setImage(bitmap: Bitmap, corners: Corners) {
        this.bitmap = bitmap
        points.clear()
        points.addAll(corners.toList())
        invalidate()
    }

    private val scale: Float
        get() = bitmap?.let { min(width.toFloat() / it.width, height.toFloat() / it.height) }?.takeIf { it > 0 } ?: 1f

    override fun onDraw(canvas: Canvas) {
        val image = bitmap ?: return
        canvas.save()
        canvas.scale(scale, scale)
        canvas.drawBitmap(image, 0f, 0f, null)
        val path = Path()
        points.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x.toFloat(), p.y.toFloat()) else path.lineTo(p.x.toFloat(), p.y.toFloat()) }
        path.close()
        canvas.drawPath(path, linePaint)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = bitmap ?: return false
        val x = (event.x / scale).toDouble().coerceIn(0.0, image.width.toDouble())
        val y = (event.y / scale).toDouble().coerceIn(0.0, image.height.toDouble())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragged = points.indices.minByOrNull { hypot(points[it].x - x, points[it].y - y) } ?: -1
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) points[dragged] = Point2D(x, y)
            else -> dragged = -1
        }
        invalidate()
        return true
    }
}
