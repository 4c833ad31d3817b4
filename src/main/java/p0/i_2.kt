package p0

/** Minified name of Compose's PointerEvent, a pointer event. */
typealias i_2 = androidx.compose.ui.input.pointer.PointerEvent
