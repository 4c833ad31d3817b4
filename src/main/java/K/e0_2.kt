package K

/** Minified name of Compose's MutableFloatState. */
typealias e0_2 = androidx.compose.runtime.MutableFloatState
