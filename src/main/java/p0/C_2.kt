package p0

/** Minified name of Compose's PointerInputScope, the receiver of a pointerInput block. */
typealias C_2 = androidx.compose.ui.input.pointer.PointerInputScope
