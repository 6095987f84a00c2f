/*
 * Background and text color ints for one swatch, which DominantColorRequest sends as decimal
 * numbers.
 */
package com.ixtaren.api

data class SwatchColors(val background: Int, val textColor: Int)
