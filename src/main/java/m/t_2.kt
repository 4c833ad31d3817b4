package m

/** Minified name of AnimatedVisibilityScope. */
typealias t_2 = androidx.compose.animation.AnimatedVisibilityScope
