// Stand-in for Android's DragAndDropEvent.toAndroidDragEvent() (compose-ui for Android). The desktop event
// carries an AWT drop-target event instead of an android.view.DragEvent, so one is made from it: its
// location (in the AWT component's pixels) and the Android action that matches it.
package androidx.compose.ui.draganddrop

import android.view.DragEvent
import androidx.compose.ui.ExperimentalComposeUiApi
import java.awt.dnd.DropTargetDragEvent
import java.awt.dnd.DropTargetDropEvent

@OptIn(ExperimentalComposeUiApi::class)
fun DragAndDropEvent.toAndroidDragEvent(): DragEvent {
    val (action, location) = when (val awt = nativeEvent) {
        is DropTargetDropEvent -> DragEvent.ACTION_DROP to awt.location
        is DropTargetDragEvent -> DragEvent.ACTION_DRAG_LOCATION to awt.location
        else -> DragEvent.ACTION_DRAG_EXITED to null
    }
    val x = location?.x?.toFloat() ?: 0f
    val y = location?.y?.toFloat() ?: 0f
    // Only the action and the position come from the drag; on Android the function returns the
    // DragEvent that was dispatched.
    return DragEvent.obtain(action, x, y, 0f, 0f, 0, null, null, null, null, null, false)
}
