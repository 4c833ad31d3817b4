/*
 * Holds two ImageVector fields shared across the app. Each stays null until code assigns it.
 */
package c4

import androidx.compose.ui.graphics.vector.ImageVector

/** Minified holder of cached material icons (R8-merged backing fields): Filled.PlayArrow, Outlined.FavoriteBorder. */
object a_2 {
    @JvmField var m: ImageVector? = null
    @JvmField var n: ImageVector? = null
}
