package x5

/** Minified name of kotlinx.coroutines' CoroutineScope. */
typealias c_2 = kotlinx.coroutines.CoroutineScope
