package s

/** Minified name of Arrangement.Horizontal. */
typealias f_2 = androidx.compose.foundation.layout.Arrangement.Horizontal
