package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Minified static holder of BackgroundKt and ClickableKt (colours as raw Long values). */
object a_2 {
    /** background(color, shape) */
    @JvmStatic
    fun a(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /**
     * clickable(enabled, onClickLabel, role, onClick), as R8 left it without the role slot; bits 0-2 of
     * [default] give enabled, onClickLabel and role their defaults.
     */
    @JvmStatic
    fun d(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, default: Int): Modifier =
        modifier.clickable(
            enabled = if (default and 1 == 0) enabled else true,
            onClickLabel = if (default and 2 == 0) onClickLabel else null,
            onClick = { onClick() }
        )
}
