package p0

/** Minified name of Compose's AwaitPointerEventScope, the scope in which pointer-input code awaits pointer events. */
typealias A_2 = androidx.compose.ui.input.pointer.AwaitPointerEventScope
