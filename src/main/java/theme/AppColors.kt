/*
 * Maps colour roles such as primary, surface and error to the theme's named colours, so screens
 * refer to roles rather than shades; each on-colour is white, for content drawn on its filled
 * counterpart.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme.AccentColor
import app.theme.DisabledContentColor
import app.theme.DividerColor
import app.theme.ErrorRed
import app.theme.MutedTextColor
import app.theme.PrimaryBlue
import app.theme.QuoteTextColor
import app.theme.ScreenBackgroundColor
import app.theme.SurfaceColor
import app.theme.SurfaceVariantColor
import app.theme.TextPrimaryColor
import app.theme.TextSecondaryColor

/**
 * The reading and guided-prayer screens' colours and the red offline banner's; secondaryText and mutedText
 * serve compiled calls as raw Long values.
 */
object AppColors {
    val primary: Color = PrimaryBlue
    val onPrimary: Color = Color.White
    val accent: Color = AccentColor
    val onAccent: Color = Color.White
    val disabledContent: Color = DisabledContentColor
    val error: Color = ErrorRed
    val onError: Color = Color.White
    val background: Color = ScreenBackgroundColor
    val surface: Color = SurfaceColor
    val surfaceVariant: Color = SurfaceVariantColor
    val onSurface: Color = TextPrimaryColor
    val onSurfaceVariant: Color = TextSecondaryColor
    val muted: Color = MutedTextColor
    val divider: Color = DividerColor
    val quoteText: Color = QuoteTextColor
    // The step buttons' labels on their accent-blue container: white while the step can move, pale blue at either end.
    val ActiveText: Color = Color.White
    /**
     * A fixed ARGB literal rather than a theme alias, so it does not follow theme changes.
     */
    val InactiveText: Color = Color(0xFFBFD3E8)
    /**
     * Color is a value class over a ULong, so Java sees it as a long; this field holds the same
     * packed bits, and Color(secondaryText.toULong()) gives the colour back.
     */
    @JvmField val secondaryText: Long = TextSecondaryColor.value.toLong()
    @JvmField val mutedText: Long = MutedTextColor.value.toLong()
}
