package app.dragdrop

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Lambda

/**
 * Traversal callback that clears the hovered child of every attached [DragTargetNode] it visits.
 */
internal class DragHoverReset(arity: Int) : Lambda<Any>(arity), (Any?) -> Any {

    override fun invoke(node: Any?): Any {
        val target = node as DragTargetNode
        // Detached nodes are skipped with all their descendants, so only attached nodes lose their
        // hovered child.
        return if (!target.node.isAttached) {
            TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        } else {
            target.hoveredChild = null
            TraverseDescendantsAction.ContinueTraversal
        }
    }
}
