package app.dragdrop

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Traversal callback with two variants.
 *
 * @param traversalState flag shared with the caller; variant 1 clears it when it cancels.
 * @param kind 0 = visits attached [DragTargetNode]s, 1 = cancels on the first node whose flag is set.
 */
internal class DragTraversalFilter private constructor(
    private val kind: Int,
    private val traversalState: BooleanRef,
) : Lambda<Any>(1), (Any?) -> Any {

    constructor(event: DragAndDropEvent, node: DragTargetNode, traversalState: BooleanRef) : this(0, traversalState)

    constructor(traversalState: BooleanRef) : this(1, traversalState)

    /**
     * Always returns a TraverseDescendantsAction. The node is cast, so a node of any other type
     * throws ClassCastException.
     */
    override fun invoke(node: Any?): Any {
        return if (kind == 0) {
            val target = node as DragTargetNode
            if (!target.isAttached) {
                // A detached node is skipped together with its whole subtree, and traversal then
                // moves on to its siblings.
                TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            } else {
                traversalState.element = traversalState.element
                TraverseDescendantsAction.ContinueTraversal
            }
        } else {
            val traversable = node as p0.m_2
            if (traversable.y_3) {
                // The shared flag is cleared before cancelling, so the caller learns that a node
                // with the flag set was reached.
                traversalState.element = false
                TraverseDescendantsAction.CancelTraversal
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
    }
}
