package W

import androidx.compose.ui.Alignment

/** Minified holder of the Alignment companion's presets. */
object b_2 {
    @JvmField val u: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val v: Alignment.Horizontal = Alignment.Start
    @JvmField val o: Alignment = Alignment.Center
}
