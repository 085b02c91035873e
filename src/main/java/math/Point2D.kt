package math

/** A point of an image, in pixels. */
data class Point2D(val x: Double, val y: Double)
