/*
 * Declares c, taking an i1.c_2 scope, on top of f_2.b_2.
 */
package d1

import b1.f_2

interface d_2 : f_2.b_2 {
    fun c(scope: i1.c_2)
}
