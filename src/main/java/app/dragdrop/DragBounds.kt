/*
 * Hit test used while dragging.
 */
package app.dragdrop

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutCoordinates

/** Whether [position] (in root coordinates) lies within the placed bounds of this node. */
fun DragTargetNode.contains(position: Offset): Boolean {
    // A detached node has no placed coordinates, so it never matches.
    if (!node.isAttached) return false
    val coordinates = requireLayoutCoordinates()
    if (!coordinates.isAttached) return false
    // Edges count as inside: at top left (10, 20) with size 100×50, x runs 10..110 and y runs
    // 20..70, so (110, 70) matches.
    val topLeft = coordinates.positionInRoot()
    return position.x in topLeft.x..topLeft.x + coordinates.size.width &&
        position.y in topLeft.y..topLeft.y + coordinates.size.height
}
