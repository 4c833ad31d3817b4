package K

/** Minified name of Compose's MutableIntState. */
typealias f0_2 = androidx.compose.runtime.MutableIntState
