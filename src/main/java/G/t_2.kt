/*
 * Builds material3 button colours and elevations from flat arguments. e converts four raw Long
 * colours and calls buttonColors at once, inside the caller's composition. b takes no composer, so
 * it stores the two elevations in an Elevation whose resolve must later be called while composing,
 * as P0_2's resolve does.
 */
package G

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Minified name of material3's ButtonDefaults. */
object t_2 {
    /** buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor), all given. */
    @JvmStatic
    fun e(
        containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
        composer: Composer, changed: Int
    ): ButtonColors {
        // Each Long is the colour's raw bits, wrapped in Color unchanged.
        val colors: @Composable () -> ButtonColors = {
            ButtonDefaults.buttonColors(
                Color(containerColor.toULong()), Color(contentColor.toULong()),
                Color(disabledContainerColor.toULong()), Color(disabledContentColor.toULong())
            )
        }
        // Runs with the caller's composer and a changed mask of 0, and returns the ButtonColors
        // that buttonColors produces.
        @Suppress("UNCHECKED_CAST")
        return (colors as (Composer, Int) -> ButtonColors).invoke(composer, 0)
    }

    /**
     * buttonElevation(defaultElevation, pressedElevation, ...) as R8 left it: without its composer, so the
     * elevation is resolved where the button composes (see [Elevation]). Bits of [default] mark the
     * elevations (focused 2, hovered 3, disabled 4) that take ButtonDefaults' own values.
     */
    @JvmStatic
    fun b(defaultElevation: Float, pressedElevation: Float, changed: Int, default: Int) =
        Elevation(defaultElevation, pressedElevation, default)

    /** The arguments of a buttonElevation call, turned into a ButtonElevation inside a composition. */
    class Elevation(private val defaultElevation: Float, private val pressedElevation: Float, private val default: Int) {
        // Each call builds a fresh ButtonElevation from the two stored values as dp. For example,
        // 2f and 6f give 2.dp at rest and 6.dp when pressed.
        @Composable
        fun resolve(): ButtonElevation = ButtonDefaults.buttonElevation(
            defaultElevation = defaultElevation.dp,
            pressedElevation = pressedElevation.dp
        )
    }
}
