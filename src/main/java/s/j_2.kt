package s

import androidx.compose.foundation.layout.Arrangement

/** Minified holder of Arrangement's presets. */
object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}
