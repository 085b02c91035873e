package imaging

import math.Point2D

/** Corner points of a crop. */
object CornerFactory {
    /** The point [dx], [dy] away from [point]. */
    @JvmStatic
    fun corner(point: Point2D, dx: Double, dy: Double): Point2D = Point2D(point.x + dx, point.y + dy)
}
