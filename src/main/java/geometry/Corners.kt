package geometry

import math.Point2D

/** The corners of a page in a photo, clockwise from the top left. */
data class Corners(val topLeft: Point2D, val topRight: Point2D, val bottomRight: Point2D, val bottomLeft: Point2D) {
    fun toList(): List<Point2D> = listOf(topLeft, topRight, bottomRight, bottomLeft)
}
