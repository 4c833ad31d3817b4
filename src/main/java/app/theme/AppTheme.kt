/*
 * Wraps content in a Material 3 theme built from the palette values in Color.kt.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** MaterialTheme with the app's palette. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Always uses the light scheme; every role not set here keeps the default from
    // lightColorScheme, and each filled role's content colour is white.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = PrimaryBlue,
            onPrimary = Color.White,
            secondary = AccentColor,
            onSecondary = Color.White,
            background = ScreenBackgroundColor,
            onBackground = TextPrimaryColor,
            surface = SurfaceColor,
            onSurface = TextPrimaryColor,
            surfaceVariant = SurfaceVariantColor,
            onSurfaceVariant = TextSecondaryColor,
            outline = DividerColor,
            error = ErrorRed,
            onError = Color.White
        ),
        content = content
    )
}
