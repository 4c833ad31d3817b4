/*
 * Renders material3 Button and TextButton from flat arguments. Each wrapper checks the default
 * mask bit by bit and puts ButtonDefaults values in place of defaulted arguments, and of null ones
 * where a value is required. It then runs the assembled body in the caller's composition. An
 * elevation may arrive as a t_2.Elevation, which resolve turns into a ButtonElevation while
 * composing, and content passes through rowContent so it can serve as the button's row content.
 */
package G

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Minified name of material3's ButtonKt, in the compiled form: each bit of the [default] mask marks a
 * parameter (onClick 0, modifier 1, enabled 2, shape 3, colors 4, elevation 5, border 6,
 * contentPadding 7, interactionSource 8, content 9) that takes the function's own default.
 */
object P0_2 {
    /** Button. The elevation is a ButtonElevation or the arguments of [t_2.b]. */
    @JvmStatic
    fun f(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: Any?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int
    ) {
        // given(n) is true when bit n of default is clear. With default = 0x18, bits 3 and 4 are
        // set, so shape becomes ButtonDefaults.shape and colors becomes
        // ButtonDefaults.buttonColors(), whatever was passed.
        fun given(bit: Int) = default and (1 shl bit) == 0
        // A supplied modifier, shape, colors or contentPadding that is null still falls back to
        // its default, while border and interactionSource are passed as given, null included.
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            Button(
                onClick = onClick,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                enabled = if (given(2)) enabled else true,
                shape = if (given(3) && shape != null) shape else ButtonDefaults.shape,
                colors = if (given(4) && colors != null) colors else ButtonDefaults.buttonColors(),
                elevation = if (given(5)) resolve(elevation) else ButtonDefaults.buttonElevation(),
                border = if (given(6)) border else null,
                contentPadding = if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
                interactionSource = if (given(8)) interactionSource else null,
                content = rowContent(content)
            )
        }
        // The body runs with the caller's composer and a changed mask of 0, so none of the
        // incoming changed flags reach Button.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** TextButton, with the same mask layout as [f]. */
    @JvmStatic
    fun g(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: Any?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int
    ) {
        // Uses the same bit checks as f, and only the defaults differ: textShape,
        // textButtonColors, TextButtonContentPadding, and no elevation at all when bit 5 is set.
        fun given(bit: Int) = default and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val body: @Composable () -> Unit = {
            TextButton(
                onClick = onClick,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                enabled = if (given(2)) enabled else true,
                shape = if (given(3) && shape != null) shape else ButtonDefaults.textShape,
                colors = if (given(4) && colors != null) colors else ButtonDefaults.textButtonColors(),
                elevation = if (given(5)) resolve(elevation) else null,
                border = if (given(6)) border else null,
                contentPadding = if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.TextButtonContentPadding,
                interactionSource = if (given(8)) interactionSource else null,
                content = rowContent(content)
            )
        }
        // Runs the TextButton body in the caller's composition with a changed mask of 0.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * The content as a RowScope composable. A plain unchecked cast: a Kotlin `as` to a function type
     * also checks the arity, and a ComposableLambda (which implements every arity) reports 2.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> rowContent(content: Any): T = content as T

    /**
     * Must run inside a composition because buttonElevation is composable. A t_2.Elevation is
     * resolved here; any other value must be a ButtonElevation or null, or the cast throws.
     */
    @Composable
    private fun resolve(elevation: Any?): ButtonElevation? = when (elevation) {
        is t_2.Elevation -> elevation.resolve()
        else -> elevation as ButtonElevation?
    }
}
