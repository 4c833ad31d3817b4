/*
 * Small stateless Compose building blocks for the account and devotion screens: a muted text line,
 * a confirm/cancel dialog that wraps caller content in a spaced column, and a devotion heading.
 * The heading reads its period name and day count from a PrayerViewModel, and every callback comes
 * from the caller.
 */
package auth

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import talretro.PrayerViewModel
import theme.AppColors

/** A line of explanation on the account screens. */
@Composable
fun authMessage(text: String) {
    // Uses bodyMedium in onSurfaceVariant, so explanations read quieter than headings.
    Text(text, style = MaterialTheme.typography.bodyMedium, color = AppColors.onSurfaceVariant)
}

/** A dialog with [content], "Aceptar" ([onConfirm]) and "Cancelar" ([onDismiss], also on outside taps). */
@Composable
fun authDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // An outside tap and Cancelar both call onDismiss, so the caller cannot tell them apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("Aceptar") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancelar") } },
        text = { Column(verticalArrangement = Arrangement.spacedBy(8.dp), content = content) }
    )
}

/** A devotion's heading: [title], its length in days, and the button that starts it ([onStart]). */
@Composable
fun authScreen(title: String, viewModel: PrayerViewModel, onStart: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        // For example, periodName "Novena" with totalDays 9 gives "Novena de 9 días".
        authMessage("${viewModel.periodName} de ${viewModel.totalDays} días")
        // The period name is lowercased for the label, for example "Empezar novena".
        Button(onClick = onStart, modifier = Modifier.fillMaxWidth()) { Text("Empezar ${viewModel.periodName.lowercase()}") }
    }
}
