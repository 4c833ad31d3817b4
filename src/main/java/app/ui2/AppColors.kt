package app.ui2

import androidx.compose.ui.graphics.Color
import app.theme.AccentColor
import app.theme.DisabledContentColor
import app.theme.ErrorRed
import app.theme.PrimaryBlue
import app.theme.ScreenBackgroundColor

/** Colours of the guided-prayer screens and of the red offline banner. */
object AppColors {
    val primary: Color = PrimaryBlue
    val onPrimary: Color = Color.White
    val accent: Color = AccentColor
    val onAccent: Color = Color.White
    val disabledContent: Color = DisabledContentColor
    val background: Color = ScreenBackgroundColor
    val error: Color = ErrorRed
    val onError: Color = Color.White
}
