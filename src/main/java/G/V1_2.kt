package G

/** Minified name of material3's Typography; its style fields are extensions in the calling package. */
typealias V1_2 = androidx.compose.material3.Typography
