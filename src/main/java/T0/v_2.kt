package T0

import androidx.compose.ui.window.DialogProperties

/**
 * Minified constructor of DialogProperties in its default-argument form. R8 dropped the given
 * arguments as constants, so [default] is all that is left; the dialog takes the default properties.
 */
fun v_2(default: Int): DialogProperties = DialogProperties()
