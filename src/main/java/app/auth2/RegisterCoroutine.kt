/*
 * Performs one sign-up attempt and reports its outcome through a title and message pair.
 * registerCoroutine sets loading and calls register with the current email and password. It then
 * fills title and message with a confirm-your-email notice on success, or with a failure text from
 * ErrorMessages, and finally clears loading. RegisterCoroutine holds loosely typed states and
 * casts them back before delegating.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.domain.AuthAction
import app.util.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.registerCoroutine(
    loading: MutableState<Boolean>,
    register: suspend (email: String, password: String) -> Unit,
    email: MutableState<String>,
    password: MutableState<String>,
    title: MutableState<String>,
    message: MutableState<String>
) {
    loading.value = true
    runCatching {
        register(email.value, password.value)
    }.onSuccess {
        title.value = "Revisa tu correo"
        message.value = "Te enviamos un enlace para confirmar tu cuenta. Después podrás iniciar sesión."
    }.onFailure {
        title.value = "No se pudo registrar"
        message.value = ErrorMessages.messageFor(it, AuthAction.REGISTER)
    }
    loading.value = false
}

/**
 * The launch block ui2's ActionDispatcher signs up with, taking its states as it holds them
 * (loading, register, email, password, title, message); the trailing continuation is not used.
 */
@Suppress("UNCHECKED_CAST")
class RegisterCoroutine(
    private val loading: MutableState<*>,
    private val register: Function3<*, *, *, *>,
    private val email: MutableState<*>,
    private val password: MutableState<*>,
    private val title: MutableState<String>,
    private val message: MutableState<String>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each cast is unchecked. A suspend (String, String) -> Unit is a Function3 at runtime because
     * of its continuation parameter, so this cast restores its callable type without verifying the
     * parameter types.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.registerCoroutine(
        loading as MutableState<Boolean>, register as suspend (String, String) -> Unit,
        email as MutableState<String>, password as MutableState<String>, title, message
    )
}
