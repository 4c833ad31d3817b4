package K

/** Minified name of Compose's MutableState. */
typealias b0_2<T> = androidx.compose.runtime.MutableState<T>
