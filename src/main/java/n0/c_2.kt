/*
 * Holds one lazily cached ImageVector slot, null until something stores the icon.
 */
package n0

import androidx.compose.ui.graphics.vector.ImageVector

/** Minified holder of a cached material icon (R8-merged backing field): Outlined.AutoAwesome. */
object c_2 {
    @JvmField var f: ImageVector? = null
}
