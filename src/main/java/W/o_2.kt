package W

/** Minified name of Compose's Modifier. */
typealias o_2 = androidx.compose.ui.Modifier
