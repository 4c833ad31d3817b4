/*
 * Tests DragTargetNode's hover tracking by laying out nested targets in an ImageComposeScene and
 * feeding them desktop drag events built by reflection. The Target element attaches a node
 * instance the test already holds, so hoveredChild can be read after each dispatch. A 200 by 100
 * pixel row at density 1 holds two 100-pixel boxes side by side, each with an inner full-size
 * target, so x = 50 falls in the first and x = 150 in the second. The second test drives
 * DragTraversalFilter alone with stub nodes.
 */
package app.dragdrop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTransferAction
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sun.misc.Unsafe
import java.awt.Point
import kotlin.jvm.internal.Ref.BooleanRef
import java.awt.dnd.DropTargetDragEvent

/** Attaches a given [DragTargetNode] where the modifier is used. */
private class Target(val node: DragTargetNode) : ModifierNodeElement<DragTargetNode>() {
    /**
     * Returns the same instance every time, so the node the test holds is the one that gets
     * attached.
     */
    override fun create() = node
    /**
     * There is nothing to update, because the element carries nothing but the node.
     */
    override fun update(node: DragTargetNode) {}
    /**
     * Equality is by node identity, and hashCode agrees with it.
     */
    override fun equals(other: Any?) = other is Target && other.node === node
    override fun hashCode() = System.identityHashCode(node)
}

@RunWith(RobolectricTestRunner::class)
class DragTargetNodeTest {
    /** A desktop drag event whose AWT event lies at ([x], [y]) in the scene's pixels. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun dragAt(x: Int, y: Int): DragAndDropEvent {
        // Headless AWT refuses a DropTarget (HeadlessException) and DropTargetContext's constructor is not
        // public, so the AWT event is allocated without its constructor and only given its location.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        // allocateInstance leaves every field at its default value, so the event carries only what
        // is written next.
        val awt = unsafe.allocateInstance(DropTargetDragEvent::class.java)
        // Only the location field is set; every other field of the AWT event stays unset.
        unsafe.putObject(awt, unsafe.objectFieldOffset(DropTargetDragEvent::class.java.getDeclaredField("location")), Point(x, y))
        // DragAndDropEvent's constructor is internal to compose-ui.
        return DragAndDropEvent::class.java.getDeclaredConstructor(DragAndDropTransferAction::class.java, Any::class.java,
            Long::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java)
            .newInstance(null, awt, 0L, null)
    }

    @Test
    fun hoverMovesFromChildToChildAndAnExitClearsIt() {
        val parent = DragTargetNode()
        val a = DragTargetNode(); val aInner = DragTargetNode()
        val b = DragTargetNode(); val bInner = DragTargetNode()
        // Each child holds one target of its own, so entering and exiting a child shows in its hoveredChild.
        val scene = ImageComposeScene(200, 100, Density(1f)) {
            Row(Modifier.then(Target(parent))) {
                Box(Modifier.size(100.dp).then(Target(a))) { Box(Modifier.fillMaxSize().then(Target(aInner))) }
                Box(Modifier.size(100.dp).then(Target(b))) { Box(Modifier.fillMaxSize().then(Target(bInner))) }
            }
        }
        try {
            // The first render lays out the scene, so every target has bounds before any drag is
            // dispatched.
            scene.render()
            // (50, 50) lies in the left box, so parent picks a and a picks aInner.
            parent.dispatchDragLocationChanged(dragAt(50, 50))
            assertSame(a, parent.hoveredChild)
            assertSame(aInner, a.hoveredChild)
            // A reset traversal clears the hovered child of every attached target below the parent.
            parent.traverseDescendants(DragTargetKey) { DragHoverReset(1)(it) as TraverseDescendantsAction }
            assertNull(a.hoveredChild)
            // With the cursor still over a, the filter built with a fresh flag answers
            // ContinueTraversal at a.
            assertSame(TraverseDescendantsAction.ContinueTraversal, DragTraversalFilter(dragAt(50, 50), parent, BooleanRef())(a))

            // x = 150 is past the first 100-pixel box, so hover moves to b and a's hover is
            // cleared as the cursor leaves it.
            parent.dispatchDragLocationChanged(dragAt(150, 50))
            assertSame(b, parent.hoveredChild)
            assertNull(a.hoveredChild)
            assertSame(bInner, b.hoveredChild)

            // An exit clears hover along the whole chain, not only at the parent.
            parent.dispatchDragExited(dragAt(150, 50))
            assertNull(parent.hoveredChild)
            assertNull(b.hoveredChild)

            // A drag that ends over a child leaves nothing hovered for the next drag.
            parent.dispatchDragLocationChanged(dragAt(50, 50))
            // Ending the drag clears the hover set by the move just before it.
            parent.dispatchDragEnded(dragAt(50, 50))
            assertNull(parent.hoveredChild)
            assertNull(a.hoveredChild)
        } finally {
            scene.close()
        }
    }

    @Test
    fun traversalFilterCancelsAtTheFirstNodeWithTheCursorInBounds() {
        val state = BooleanRef().apply { element = true }
        val filter = DragTraversalFilter(state)
        // A stub whose y_3 is false lets the traversal continue and leaves the flag true.
        assertSame(TraverseDescendantsAction.ContinueTraversal, filter(object : p0.m_2 { override val y_3 = false }))
        assertTrue(state.element)
        // A stub whose y_3 is true cancels the traversal and clears the flag.
        assertSame(TraverseDescendantsAction.CancelTraversal, filter(object : p0.m_2 { override val y_3 = true }))
        assertFalse(state.element)
    }
}
