/*
 * Lays out four icon buttons spread evenly across a full-width row: jump to start, step back, step
 * ahead, jump to end. Each button only calls the lambda it is given, so the ten-second jumps named
 * in the descriptions depend on the caller's callbacks.
 */
package controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** A row of four controls: to the start, back, ahead, to the end. */
@Composable
fun actionRow(onFirst: () -> Unit, onBack: () -> Unit, onAhead: () -> Unit, onLast: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        // The left-to-right order is fixed. contentDescription gives screen readers the Spanish
        // label of each button.
        control(Icons.Filled.SkipPrevious, "Ir al inicio", onFirst)
        control(Icons.Filled.FastRewind, "Retroceder 10 segundos", onBack)
        control(Icons.Filled.FastForward, "Adelantar 10 segundos", onAhead)
        control(Icons.Filled.SkipNext, "Ir al final", onLast)
    }
}

/**
 * One helper builds all four buttons, so they share the same IconButton and Icon setup.
 */
@Composable
private fun control(icon: ImageVector, description: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(icon, contentDescription = description) }
}
