package j0

/** Minified name of Compose's ImageVector. */
typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
