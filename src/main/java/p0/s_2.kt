package p0

/** Minified name of Compose's PointerInputChange, one pointer's change in a pointer event. */
typealias s_2 = androidx.compose.ui.input.pointer.PointerInputChange
