// TEMPORARY stand-in for Compose Android's DragAndDropEvent.toAndroidDragEvent() (not in the desktop
// artifacts); another helper writes the real stand-in, which replaces this file at merge.
package androidx.compose.ui.draganddrop

import android.view.DragEvent
import androidx.compose.ui.ExperimentalComposeUiApi

/** The platform drag event this event wraps. */
@OptIn(ExperimentalComposeUiApi::class)
fun DragAndDropEvent.toAndroidDragEvent(): DragEvent = nativeEvent as DragEvent
