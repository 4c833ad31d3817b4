/*
 * Runs one sign-in attempt against shared Compose states. loginCoroutine raises loading, calls
 * submit with the current email and password, turns any thrown failure into a user message in
 * error, then lowers loading. LoginCoroutine wraps that call as a launchable suspend block.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.domain.AuthAction
import app.util.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.loginCoroutine(
    loading: MutableState<Boolean>,
    submit: suspend (email: String, password: String) -> Unit,
    email: MutableState<String>,
    password: MutableState<String>,
    error: MutableState<String?>
) {
    loading.value = true
    // error is written only on failure; a successful submit leaves any earlier message in place.
    runCatching { submit(email.value, password.value) }
        .onFailure { error.value = ErrorMessages.messageFor(it, AuthAction.LOGIN) }
    loading.value = false
}

/** The launch block ui2 signs in with; the trailing continuation is not used. */
class LoginCoroutine(
    private val loading: MutableState<Boolean>,
    private val submit: suspend (email: String, password: String) -> Unit,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val error: MutableState<String?>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loginCoroutine(loading, submit, email, password, error)
}
