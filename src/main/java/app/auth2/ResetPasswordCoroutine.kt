/*
 * Sends a password-reset link for the entered address. resetPasswordCoroutine sets loading and
 * asks the SupabaseProvider's auth client to email a link that redirects to the app's callback
 * URI. On success it marks emailSent and shows a confirmation; on failure it shows an
 * ErrorMessages text; in both cases it then clears loading. The wrapper class passes its held
 * states through unchanged.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.data.remote.SupabaseProvider
import app.domain.AuthAction
import app.util.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.resetPasswordCoroutine(
    loading: MutableState<Boolean>,
    auth: SupabaseProvider,
    email: MutableState<String>,
    emailSent: MutableState<Boolean>,
    title: MutableState<String>,
    message: MutableState<String>
) {
    loading.value = true
    runCatching {
        // The address is trimmed so leading or trailing spaces are not sent. The success text
        // deliberately does not say whether an account exists.
        auth.getAuth().resetPasswordForEmail(
            email = email.value.trim(),
            redirectUrl = "luz-parroquial://auth/callback"
        )
    }.onSuccess {
        emailSent.value = true
        title.value = "Revisa tu correo"
        message.value = "Si existe una cuenta con ese correo, te enviamos un enlace para restablecer tu contraseña."
    }.onFailure {
        title.value = "No se pudo enviar"
        message.value = ErrorMessages.messageFor(it, AuthAction.RESET)
    }
    loading.value = false
}

/** The launch block ui2 sends the reset link with; the trailing continuation is not used. */
class ResetPasswordCoroutine(
    private val loading: MutableState<Boolean>,
    private val auth: SupabaseProvider,
    private val email: MutableState<String>,
    private val emailSent: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val message: MutableState<String>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        scope.resetPasswordCoroutine(loading, auth, email, emailSent, title, message)
}
