package s

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Minified constructor of Arrangement's spacedBy arrangement (SpacedAligned), space in dp. */
fun g_2(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
