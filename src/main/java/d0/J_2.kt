package d0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Minified static holder of ColorKt and RectangleShapeKt (colours as their raw Long value). */
object J_2 {
    /** Color(argb) */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    /** RectangleShape */
    @JvmField val a: Shape = RectangleShape
}
