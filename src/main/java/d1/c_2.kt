/*
 * Extends d_2 with d0, which takes an a_2.
 */
package d1

interface c_2 : d_2 {
    fun d0(params: a_2)
}
