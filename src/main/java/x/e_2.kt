package x

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Minified static holder of RoundedCornerShapeKt. */
object e_2 {
    /** RoundedCornerShape(size dp) */
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
