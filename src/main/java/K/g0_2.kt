package K

/** Minified name of Compose's MutableLongState. */
typealias g0_2 = androidx.compose.runtime.MutableLongState
