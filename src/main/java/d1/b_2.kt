/*
 * Wraps a draw lambda as a d_2 whose c runs the lambda on the scope and then calls j0 on it. Two
 * instances are equal when they hold the same lambda.
 */
package d1

import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo

class b_2(
    onDraw: (i1.e_2) -> Unit
) : InspectorValueInfo(NoInspectorInfo), d_2 {

    @JvmField
    val b: (i1.e_2) -> Unit = onDraw

    // onDraw runs first, the content is drawn on top of it
    override fun c(scope: i1.c_2) {
        b(scope)
        scope.j0()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is b_2) return false

        return b == other.b
    }

    override fun hashCode(): Int = b.hashCode()
}
