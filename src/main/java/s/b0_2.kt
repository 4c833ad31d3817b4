package s

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Minified constructor of PaddingValues(start, top, end, bottom), in dp. */
fun b0_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
