/*
 * Draws a material3 Surface from flat arguments. A bit mask decides, argument by argument, whether
 * the caller's value or a default is used, and the assembled call then runs in the caller's
 * composition. Colours arrive as raw Long bits and elevations as plain floats that are turned into
 * dp.
 */
package G

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Minified name of material3's Surface (SurfaceKt). */
object E1_2 {
    /**
     * The compiled Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
     * content) without its border slot, which R8 dropped as the constant null. Each bit of [default]
     * marks a parameter that takes Surface's own default (bit 6 is the border).
     */
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, content: Any, composer: Composer, changed: Int, default: Int
    ) {
        // A clear bit means the caller supplied that argument. For example, default = 4 sets bit
        // 2, so the colour falls back to the scheme's surface, and a defaulted content colour is
        // then derived from that surface.
        fun given(bit: Int) = default and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            val surfaceColor = if (given(2)) Color(color.toULong()) else MaterialTheme.colorScheme.surface
            @Suppress("UNCHECKED_CAST")
            Surface(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                shape = if (given(1) && shape != null) shape else RectangleShape,
                color = surfaceColor,
                contentColor = if (given(3)) Color(contentColor.toULong()) else contentColorFor(surfaceColor),
                tonalElevation = if (given(4)) tonalElevation.dp else 0.dp,
                shadowElevation = if (given(5)) shadowElevation.dp else 0.dp,
                content = content as @Composable () -> Unit
            )
        }
        // Runs the body with the caller's composer and a changed mask of 0, so the incoming
        // changed flags are not passed on.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
