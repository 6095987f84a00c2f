/*
 * apiName is the key prefix DominantColorRequest writes for each swatch, with "Text" appended for
 * the text color.
 */
package com.ixtaren.api

enum class SwatchType(val apiName: String) {
    DARK_MUTED("DarkMuted"),
    DARK_VIBRANT("DarkVibrant"),
    DOMINANT("Dominant"),
    LIGHT_MUTED("LightMuted"),
    LIGHT_VIBRANT("LightVibrant"),
    MUTED("Muted"),
    VIBRANT("Vibrant")
}
