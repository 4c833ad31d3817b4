/*
 * Turns a press of the sign-in button into one run of the shared form action, which receives the
 * scope, the screen's states and the login call.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.ui2.TtsStopAction
import kotlinx.coroutines.CoroutineScope

/** The sign-in screen's submit: launches LoginCoroutine in [scope] (TtsStopAction branch 1). */
fun submitLogin(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    onLogin: suspend (String, String) -> Unit,
    email: MutableState<String>,
    password: MutableState<String>,
    error: MutableState<String?>
) {
    // Builds the action and runs it at once; nothing is kept between presses.
    TtsStopAction(scope, loading, onLogin, email, password, error, 1).invoke()
}
