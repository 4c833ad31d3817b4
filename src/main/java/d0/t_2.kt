package d0

import androidx.compose.ui.graphics.Color

/** Minified name of Compose's Color: companion presets and copy, as raw Long values. */
object t_2 {
    /** Color.Black */
    @JvmField val b: Long = Color.Black.value.toLong()

    /** Color.Unspecified */
    @JvmField val g: Long = Color.Unspecified.value.toLong()

    /** color.copy(alpha = alpha) */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
