/*
 * Wraps a no-argument action that launches a supabase-kt Google sign-in on the given coroutine
 * scope and turns a failure into a message held in Compose state. Only errors raised while
 * starting the sign-in reach this class.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import app.auth.NoParamAction
import app.data.remote.SupabaseProvider
import app.domain.AuthAction
import app.util.ErrorMessages
import io.github.jan.supabase.auth.providers.Google
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Continuar con Google" on the welcome screen (kind 3): starts supabase-kt's Google sign-in in [scope].
 * Its page opens as ConfigLambda 8 sets (a Custom Tab), and the sample-app://auth/callback link that comes
 * back to MainActivity brings the session. A failure to start it is kept in [notice], which the welcome
 * screen shows as an error.
 */
class SignInAction(
    private val scope: CoroutineScope,
    private val client: SupabaseProvider,
    private val navController: NavHostController,
    private val kind: Int
) : NoParamAction {
    /**
     * Stays null until a failure. Each later failure overwrites the previous message, and nothing
     * in this class sets it back to null.
     */
    val notice: MutableState<String?> = mutableStateOf(null)

    override fun invoke() {
        scope.launch {
            // Any throwable, including cancellation of the scope, lands in onFailure. It is mapped
            // with LOGIN as the fallback context.
            runCatching { client.auth.signInWith(Google) }.onFailure { notice.value = ErrorMessages.messageFor(it, AuthAction.LOGIN) }
        }
    }
}
