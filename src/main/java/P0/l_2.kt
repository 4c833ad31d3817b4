/*
 * Shows a platform Dialog from flat arguments. content must be a () -> Unit composable, and the
 * dismiss callback is wrapped so that its return value is dropped.
 */
package P0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** Minified static holder (R8-merged statics of several libraries): the Dialog composable. */
object l_2 {
    /** The Dialog composable, compiled form. */
    @JvmStatic
    fun f(onDismissRequest: () -> Any?, properties: DialogProperties, content: Any, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val dialog: @Composable () -> Unit = {
            Dialog({ onDismissRequest() }, properties, content as @Composable () -> Unit)
        }
        // Runs with the caller's composer and a changed mask of 0.
        @Suppress("UNCHECKED_CAST")
        (dialog as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
