package W

import androidx.compose.ui.Modifier

/** Minified holder of the Modifier companion, the empty modifier. */
object l_2 {
    @JvmField val a: Modifier = Modifier
}
