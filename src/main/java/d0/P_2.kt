/*
 * Wraps a packed Long colour as a SolidColor brush for path fills.
 */
package d0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** Minified name of Compose's SolidColor brush, built from a raw Long colour. */
class P_2(color: Long) {
    @JvmField val brush: SolidColor = SolidColor(Color(color.toULong()))
}
