package talretro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppColors

// Label of the text button that restarts the novena.
val RestartButton: @Composable RowScope.() -> Unit = {
    Text("Reiniciar", color = AppColors.accent)
}
