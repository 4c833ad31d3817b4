/*
 * Defines the app's colours once as Compose Colors. The button colours alias palette entries, and
 * AppColors also exposes some colours as raw Long bits for callers that need plain numbers.
 */
package app.theme

import androidx.compose.ui.graphics.Color

// The app's palette: a calm blue for primary content and actions, greys for text and surfaces, and a
// red for the offline banner and destructive actions.

val PrimaryBlue = Color(0xFF2E5E8C)
val AccentColor = Color(0xFF3A75B0)
val ScreenBackgroundColor = Color(0xFFF4F6F9)
val SurfaceColor = Color(0xFFFFFFFF)
val SurfaceVariantColor = Color(0xFFE6ECF3)
val TextPrimaryColor = Color(0xFF1E2833)
val TextSecondaryColor = Color(0xFF56616E)
val MutedTextColor = Color(0xFF8A94A0)
val DividerColor = Color(0xFFD5DDE6)
val QuoteTextColor = Color(0xFF3B4A5A)
val DisabledContentColor = Color(0xFFA3ACB6)
val ErrorRed = Color(0xFFC62828)
/**
 * These are aliases, so changing SurfaceVariantColor or PrimaryBlue changes the buttons too.
 */
val ButtonBackgroundColor = SurfaceVariantColor
val ButtonTextColor = PrimaryBlue

/** Colours for code that passes them as raw Long values (Accent and Primary as Compose colours). */
object AppColors {
    val Accent: Color = AccentColor
    val Primary: Color = PrimaryBlue
    /**
     * The Long holds the packed bits of Compose's Color.value, not a 0xAARRGGBB int;
     * Color(value.toULong()) turns it back into the same colour.
     */
    @JvmField val accent: Long = AccentColor.value.toLong()
    @JvmField val textPrimary: Long = TextPrimaryColor.value.toLong()
    @JvmField val textSecondary: Long = TextSecondaryColor.value.toLong()
    @JvmField val cardBackground: Long = SurfaceColor.value.toLong()
}
