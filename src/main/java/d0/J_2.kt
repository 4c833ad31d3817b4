package d0

import androidx.compose.ui.graphics.Color

/** Minified static holder of ColorKt (colours as their raw Long value). */
object J_2 {
    /** Color(argb) */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}
