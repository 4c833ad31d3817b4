/*
 * Exposes a foundation measure policy as a plain value; the suppression at the top is what lets
 * this file reach EmptyBoxMeasurePolicy.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import androidx.compose.foundation.layout.EmptyBoxMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Minified holder of foundation Image's measure policy, which takes the minimum size and places nothing. Image
 * keeps its own instance private; foundation's EmptyBoxMeasurePolicy is the same policy.
 */
object V_2 {
    val a: MeasurePolicy = EmptyBoxMeasurePolicy
}
