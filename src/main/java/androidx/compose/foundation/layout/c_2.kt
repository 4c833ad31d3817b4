package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Minified static holder of SizeKt (dp values as plain numbers). */
object c_2 {
    /** fillMaxWidth() */
    @JvmField val a: Modifier = Modifier.fillMaxWidth()

    /** fillMaxSize() */
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    /** height(height) */
    @JvmStatic
    fun b(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)

    /** size(size) */
    @JvmStatic
    fun e(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)

    /** Modifier.width(width) */
    @JvmStatic
    fun h(width: Number): Modifier = Modifier.width(width.toFloat().dp)
}
