/*
 * Composable body for a row-scoped text label, invoked with scope, composer and change flags in
 * the same form as ButtonLambda.
 */
package app.ui2

import G.U1
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

/**
 * Text-button label: drawn in the highlight color when [enabled] is set,
 * otherwise in the color taken from the theme.
 */
class TextButtonLambda(
    @JvmField val label: String,
    @JvmField val enabled: Boolean
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val buttonScope = p1 as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Draws unless the 0x11 bits of changed are 0x10 and composer.x() is true, in which case
        // composer.L() is called instead.
        if ((changed and 0x11) != 0x10 || !composer.x()) {
            composer.Q(-2118136378)
            // composer.k(G.L_2.a) is read as a ColorScheme only when enabled is false, between
            // composer.Q and composer.p(false).
            val color = if (enabled) d3.a_2.k else (composer.k(G.L_2.a) as ColorScheme).a
            composer.p(false)
            U1.b(
                label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131066
            )
        } else {
            composer.L()
        }
        return Unit
    }
}
