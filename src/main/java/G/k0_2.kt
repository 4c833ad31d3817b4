package G

/** Minified name of material3's NavigationBarItemColors. */
typealias k0_2 = androidx.compose.material3.NavigationBarItemColors
