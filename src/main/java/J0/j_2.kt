package J0

import androidx.compose.ui.text.font.FontWeight

/** Minified holder of FontWeight presets. */
object j_2 {
    @JvmField val n: FontWeight = FontWeight.Medium
    @JvmField val o: FontWeight = FontWeight.SemiBold
}
