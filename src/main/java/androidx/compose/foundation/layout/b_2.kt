/*
 * Adds padding to a Modifier from plain numbers, converting each one to Float and then to dp. The
 * masked variants use 0 dp for any side whose bit is set.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Minified static holder of PaddingKt (dp values as plain numbers; `$default` masks as compiled). */
object b_2 {
    /** padding(all) */
    @JvmStatic
    fun h(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun i(modifier: Modifier, horizontal: Number, vertical: Number): Modifier =
        modifier.padding(horizontal.toFloat().dp, vertical.toFloat().dp)

    /** padding(horizontal, vertical) with bit 0 or 1 of [default] leaving that side at 0. */
    @JvmStatic
    fun j(modifier: Modifier, horizontal: Number, vertical: Number, default: Int): Modifier = modifier.padding(
        horizontal = if (default and 1 == 0) horizontal.toFloat().dp else 0.dp,
        vertical = if (default and 2 == 0) vertical.toFloat().dp else 0.dp
    )

    /** padding(start, top, end, bottom) with bits 0-3 of [default] leaving that side at 0. */
    @JvmStatic
    fun k(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, default: Int): Modifier {
        // For example, k(m, 8, 4, 8, 4, 0b1010) sets bits 1 and 3, so top and bottom become 0 dp
        // and the result is padding(8.dp, 0.dp, 8.dp, 0.dp).
        fun side(value: Number, bit: Int) = if (default and (1 shl bit) == 0) value.toFloat().dp else 0.dp
        return modifier.padding(side(start, 0), side(top, 1), side(end, 2), side(bottom, 3))
    }
}
