/*
 * Loads a Painter for a drawable resource id by running painterResource in the caller's
 * composition with a changed mask of 0.
 */
package O3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Minified static holder of painterResource(id), compiled form. */
object G_2 {
    @JvmStatic
    fun z(id: Int, composer: Composer): Painter {
        val painter: @Composable () -> Painter = { painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (painter as (Composer, Int) -> Painter).invoke(composer, 0)
    }
}
