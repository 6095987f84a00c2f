package geometry

import com.ixtaren.internal.geometry.Point

/**
 * Whether a point lies inside a polygon (ray casting: an odd number of edge crossings is inside).
 */
class PolygonChecker(private val points: List<Point>) {
    fun contains(point: Point): Boolean {
        var inside = false
        var j = points.size - 1
        for (i in points.indices) {
            val a = points[i]
            val b = points[j]
            if ((a.y > point.y) != (b.y > point.y) &&
                point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
}
