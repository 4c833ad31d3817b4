package K

/** Minified name of Compose's Composer; its short members are extensions in the calling package. */
typealias p_2 = androidx.compose.runtime.Composer
