@file:JvmName("e_2")

package d1

import b1.f_2

/**
 * Callback to be invoked when the content needs to be drawn
 */
fun f_2.a(
    onDraw: (i1.e_2) -> Unit
): f_2 = this.A(
    b_2(
        onDraw = onDraw
    )
)
