/*
 * Routes drag events down a chain of nested drag target nodes, where each node keeps one hovered
 * descendant in hoveredChild. Location updates pick that descendant, and enter, exit, start and
 * end events are forwarded recursively along the links. Exit, end and detach clear them.
 */
package app.dragdrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.node.LayoutAwareModifierNode

class DragTargetNode : Modifier.Node(), TraversableNode, LayoutAwareModifierNode {

    /**
     * Link to the next node in the forwarding chain; null means events stop at this node.
     */
    var hoveredChild: DragTargetNode? = null

    override fun onDetach() {
        hoveredChild = null
    }

    /**
     * traverseDescendants in findHoveredChild visits only descendants that report this same key.
     */
    override val traverseKey: Any
        get() = DragTargetKey

    /**
     * Recurses down the hoveredChild chain; the node with no hovered child answers false, and that
     * answer is passed back up unchanged.
     */
    fun dispatchDragStarted(event: DragAndDropEvent): Boolean =
        hoveredChild?.dispatchDragStarted(event) ?: false

    fun dispatchDragEntered(event: DragAndDropEvent) {
        hoveredChild?.dispatchDragEntered(event)
    }

    fun dispatchDragExited(event: DragAndDropEvent) {
        hoveredChild?.dispatchDragExited(event)
        hoveredChild = null
    }

    fun dispatchDragLocationChanged(event: DragAndDropEvent) {
        val previousHit = hoveredChild
        val dragEvent = event.toAndroidDragEvent()
        val dragPosition = androidx.compose.ui.geometry.Offset(dragEvent.x, dragEvent.y)

        // The previous hit is kept while it still passes the contains check, which avoids a
        // traversal. Otherwise a search runs only if this node is attached.
        val newHit = if (previousHit != null && previousHit.contains(dragPosition)) {
            previousHit
        } else if (node.isAttached) {
            findHoveredChild(event)
        } else {
            null
        }

        // A child just found is entered and then given the location, so it can pick its own
        // hovered child in turn.
        if (newHit != null && previousHit == null) {
            newHit.dispatchDragEntered(event)
            newHit.dispatchDragLocationChanged(event)
        } else if (newHit == null && previousHit != null) {
            previousHit.dispatchDragExited(event)
        } else if (newHit != previousHit) {
            newHit?.let {
                it.dispatchDragEntered(event)
                it.dispatchDragLocationChanged(event)
            }
            previousHit?.dispatchDragExited(event)
        } else {
            newHit?.dispatchDragLocationChanged(event)
        }

        hoveredChild = newHit
    }

    fun dispatchDragEnded(event: DragAndDropEvent) {
        hoveredChild?.dispatchDragEnded(event)
        // The next drag finds and enters its child afresh.
        hoveredChild = null
    }

    // First descendant that contains the drag position.
    private fun findHoveredChild(event: DragAndDropEvent): DragTargetNode? {
        var result: DragTargetNode? = null
        // Stops at the first hit in traversal order, so among overlapping candidates the one
        // visited first wins.
        traverseDescendants {
            val dragEvent = event.toAndroidDragEvent()
            if (it.contains(androidx.compose.ui.geometry.Offset(dragEvent.x, dragEvent.y))) {
                result = it
                TraverseDescendantsAction.CancelTraversal
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        return result
    }
}
