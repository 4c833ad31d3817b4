package K

/** Minified name of the ProvidableCompositionLocal type of material3's LocalTypography. */
typealias V0_2 = androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.Typography>
