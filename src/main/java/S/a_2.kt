package S

/** Minified name of Compose's ComposableLambda. */
typealias a_2 = androidx.compose.runtime.internal.ComposableLambda
