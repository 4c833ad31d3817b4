package K

/** Minified name of Compose's State. */
typealias U0_2<T> = androidx.compose.runtime.State<T>
