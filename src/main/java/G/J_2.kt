package G

/** Minified name of material3's ColorScheme. */
typealias J_2 = androidx.compose.material3.ColorScheme
