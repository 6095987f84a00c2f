package formatting

import java.text.NumberFormat

/**
 * Points as the screens show them: grouped by the default locale, e.g. 12345 as "12,345".
 */
object PointsFormatter {
    @JvmStatic
    fun format(points: Int): String = NumberFormat.getInstance().format(points)

    @JvmStatic
    fun formatPoints(points: Int): String = format(points)
}
