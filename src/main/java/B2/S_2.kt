/*
 * Records a vector path through a PathBuilder, where each one-letter method appends one drawing
 * command. Commands are kept in call order, so the path is drawn in that order. The relative
 * commands p, n, t and k offset from wherever the previous command ended, and i closes the current
 * subpath back to its starting point.
 */
package B2

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Minified name of Compose's PathBuilder. The constructor arguments are R8's merged-class selector and
 * carry no meaning here; [l] is the builder's node list.
 */
class S_2(selector: Int, marker: Byte) {
    private val path = PathBuilder()

    @JvmField val l: List<PathNode> = path.nodes

    fun q(x: Float, y: Float) { path.moveTo(x, y) }
    fun o(x: Float, y: Float) { path.lineTo(x, y) }
    fun p(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun m(x: Float) { path.horizontalLineTo(x) }
    fun n(dx: Float) { path.horizontalLineToRelative(dx) }
    fun s(y: Float) { path.verticalLineTo(y) }
    fun t(dy: Float) { path.verticalLineToRelative(dy) }
    fun j(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun k(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    }
    fun i() { path.close() }
}
