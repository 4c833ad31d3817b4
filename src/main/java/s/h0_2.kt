package s

/** Minified name of RowScope. */
typealias h0_2 = androidx.compose.foundation.layout.RowScope
