/*
 * Checks small platform helpers on a Robolectric activity, and a pointer-input gesture loop inside
 * an ImageComposeScene. The first test passes an edge effect, a window and a looper through the
 * helpers and reads each result back from the platform object. The second installs a gesture
 * through awaitGestureScope and sends press and release events one at a time. It renders after
 * each event so the pointer coroutine handles them in order.
 */
@file:Suppress("UNCHECKED_CAST", "ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package app.ui.prayer2

import android.app.Activity
import android.os.Looper
import android.widget.EdgeEffect
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerButtons
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavHelpersAndroidTest {
    @Test
    fun edgeEffectWindowAndHandler() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric keeps its edge effects still, so this one records the pull as the framework would.
        val effect = object : EdgeEffect(activity) {
            var pulled = 0f
            // The returned delta, 0.5 here, is what pullEdgeEffect should report, and the running
            // total is what edgeEffectDistance reads through getDistance.
            override fun onPullDistance(deltaDistance: Float, displacement: Float) = deltaDistance.also { pulled += it }
            override fun getDistance() = pulled
        }
        assertEquals(0.5f, pullEdgeEffect(effect, 0.5f, 0.5f), 0f)
        assertEquals(0.5f, edgeEffectDistance(effect), 0f)
        setDecorFitsSystemWindows(activity.window, false)
        assertFalse(activity.window.decorFitsSystemWindows())
        val handler = createAsyncHandler(Looper.getMainLooper())
        val message = handler.obtainMessage()
        // The asynchronous flag is checked only after sendMessage, once the message has gone
        // through the handler from createAsyncHandler.
        handler.sendMessage(message)
        assertTrue(message.isAsynchronous)
        // A null token removes every pending message and callback, so nothing queued on the main
        // looper outlives the test.
        handler.removeCallbacksAndMessages(null)
    }

    @Test
    fun gestureLoopWaitsForSecondaryDownThenAllUp() {
        val events = mutableListOf<String>()
        // The helpers take the gesture as an untyped Function2, which is the JVM shape of a
        // suspend lambda with a receiver (receiver plus continuation); that is why it is cast here
        // and below.
        val gesture: suspend AwaitPointerEventScope.() -> Unit = {
            events += "down " + (awaitFirstDown(this) as PointerInputChange).position.x
            awaitAllPointersUp(this)
            events += "up"
        }
        val scene = ImageComposeScene(100, 100, content = {
            Box(Modifier.fillMaxSize().pointerInput(Unit) { awaitGestureScope(this, gesture as Function2<*, *, *>) })
        })
        scene.render()
        fun send(type: PointerEventType, x: Float, buttons: PointerButtons = PointerButtons()) {
            scene.sendPointerEvent(type, Offset(x, 5f), buttons = buttons)
            scene.render()
        }
        // The primary press and release at x = 1 record nothing, so awaitFirstDown waits for a
        // secondary-button down. The release at 2 ends that gesture with "up", and the press at 3
        // records a new down, so the block runs again.
        send(PointerEventType.Press, 1f, PointerButtons(isPrimaryPressed = true))
        send(PointerEventType.Release, 1f)
        send(PointerEventType.Press, 2f, PointerButtons(isSecondaryPressed = true))
        send(PointerEventType.Release, 2f)
        send(PointerEventType.Press, 3f, PointerButtons(isSecondaryPressed = true))
        assertEquals(listOf("down 2.0", "up", "down 3.0"), events)
        scene.close()
    }
}
