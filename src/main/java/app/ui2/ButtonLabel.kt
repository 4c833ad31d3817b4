/*
 * Renders a button's text in one of three looks, chosen by variant.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

class ButtonLabel(
    @JvmField val label: String,
    @JvmField val variant: Int
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Variant 0 shows medium-weight accent text and 1 and 2 are plain. Any other value shows
        // the label as a speed, so "1.5" reads "Velocidad: 1.5x".
        when (variant) {
            0 -> Text(
                text = label,
                color = AppColors.Accent,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
            1 -> Text(text = label)
            2 -> Text(text = label)
            else -> Text(text = "Velocidad: ${label}x", color = AppColors.Primary)
        }
    }
}
