/*
 * Builds the password-reset screen from remembered Compose state: the typed email, a loading flag,
 * the dialog's title and message, and whether the link went out. The submit action receives all of
 * these. A non-empty title opens the info dialog. A LaunchedEffect keyed on the message runs
 * ClearErrorCoroutine each time the message changes.
 */
package forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth2.EmailFieldLabel
import app.auth2.SubmitButtonContent
import app.auth2.TextStateSetter
import app.data.remote.SupabaseProvider
import app.ui2.ClearErrorCoroutine
import app.ui2.TtsPlaybackAction
import app.ui2.backButton
import app.ui2.infoDialog
import kotlinx.coroutines.CoroutineScope

/**
 * The password reset: the account's email and "Enviar enlace" (TtsPlaybackAction branch 2: a blank email
 * is refused, else the reset link is requested through [client]). The outcome comes back as the dialog's
 * title and message; once the link was sent, closing the dialog goes back ([onBack]).
 */
@Composable
fun formScreen(onBack: () -> Unit, client: SupabaseProvider) {
    val email = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    // An empty title means no dialog. Any non-empty title shows one.
    val title = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    // Passed only to the submit action, and read when the dialog closes.
    val sent = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(message.value, block = ClearErrorCoroutine(message.value, loading, null) as suspend CoroutineScope.() -> Unit)
    infoDialog(title.value.isNotEmpty(), title.value, message.value) {
        // Clearing the title hides the dialog on the next recomposition.
        title.value = ""
        // After a successful send, dismissing the dialog also leaves the screen. After an error,
        // dismissing only closes the dialog.
        if (sent.value) onBack()
    }
    Column(modifier = Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        backButton(onBack, null, null)
        Text("Restablecer contraseña", style = MaterialTheme.typography.headlineMedium)
        OutlinedTextField(
            value = email.value,
            onValueChange = remember { TextStateSetter(email, 4) },
            modifier = Modifier.fillMaxWidth(),
            label = { EmailFieldLabel() },
            singleLine = true
        )
        Button(
            onClick = remember { TtsPlaybackAction(scope, email, title, message, loading, client, sent) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !loading.value
        ) {
            SubmitButtonContent(loading, 0).invoke(this)
        }
    }
}
