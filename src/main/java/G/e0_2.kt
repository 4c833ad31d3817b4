/*
 * Draws material3 Icons from flat arguments, either from a Painter with every argument required or
 * from an ImageVector with a default mask. Tints arrive as raw Long bits and are wrapped in Color.
 * Each call builds a composable body and runs it in the caller's composition with a changed mask
 * of 0.
 */
package G

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/** Minified name of material3's Icon (IconKt), in its compiled form with the colour as a raw Long. */
object e0_2 {
    /** Icon(painter, ...) with every argument given. */
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int) {
        // The tint is always the passed colour, so this overload never reads LocalContentColor.
        val content: @Composable () -> Unit = { Icon(painter, contentDescription, modifier, Color(tint.toULong())) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** Icon(imageVector, ...); bit 2 of [default] defaults the modifier and bit 3 the tint. */
    @JvmStatic
    fun b(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int
    ) {
        // With default = 8 only bit 3 is set, so the passed modifier is used but the tint follows
        // LocalContentColor.
        fun given(bit: Int) = default and (1 shl bit) == 0
        val content: @Composable () -> Unit = {
            Icon(
                imageVector, contentDescription,
                if (given(2) && modifier != null) modifier else Modifier,
                if (given(3)) Color(tint.toULong()) else LocalContentColor.current
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
