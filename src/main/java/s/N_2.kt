package s

/** Minified name of FlowRowScope. */
typealias N_2 = androidx.compose.foundation.layout.FlowRowScope
