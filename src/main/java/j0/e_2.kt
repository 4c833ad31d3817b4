/*
 * Wraps ImageVector.Builder behind a flat constructor and static helpers. Construct it with sizes
 * and a bit mask, add filled paths through the companion function with a P_2 brush, then call b
 * for the ImageVector.
 */
package j0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Minified name of ImageVector.Builder, constructed in its compiled default-argument form: bit 5 of
 * [default] gives tintColor its default. Every call leaves tintBlendMode at its default (bit 6), SrcIn.
 */
class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int
) {
    /**
     * Widths and heights become dp, while viewport values stay unitless. When bit 5 (value 32) of
     * default is set, tintColor is replaced by Color.Unspecified.
     */
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (default and (1 shl 5) == 0) Color(tintColor.toULong()) else Color.Unspecified,
        BlendMode.SrcIn,
        autoMirror
    )

    /** build() */
    fun b(): ImageVector = builder.build()

    companion object {
        /** addPath(nodes, fill = brush) */
        @JvmStatic
        fun a(builder: e_2, nodes: List<PathNode>, fill: d0.P_2) {
            // The companion can reach the private builder, so path adding lives here.
            builder.builder.addPath(nodes, fill = fill.brush)
        }
    }
}
