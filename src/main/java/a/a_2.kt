/*
 * Holds two mutable static slots for ImageVectors, null until some caller stores one.
 */
package a

import androidx.compose.ui.graphics.vector.ImageVector

/** Minified holder of cached material icons (R8-merged backing fields): Filled.Pause, Outlined.CalendarMonth. */
object a_2 {
    @JvmField var a_3: ImageVector? = null
    @JvmField var c: ImageVector? = null
}
