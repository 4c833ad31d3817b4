package K

/** Minified name of Compose's ScopeUpdateScope (what endRestartGroup returns). */
typealias r0_2 = androidx.compose.runtime.ScopeUpdateScope
