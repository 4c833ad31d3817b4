package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import app.auth.NoParamAction
import app.data.remote.SupabaseProvider
import kotlinx.coroutines.CoroutineScope

/**
 * "Continuar con Google" on the welcome screen (kind 3). On a phone, Google sign-in opens Google's page in
 * a Custom Tab (ConfigLambda 8's defaultExternalAuthAction) and the sample-app://auth/callback link hands
 * the session back to the app. This host has neither the tab nor the link, and the Supabase stand-in signs
 * in by email only, so the click does not start a flow that could never return: it sets [notice], which
 * the welcome screen shows, and leaves the user signed out.
 */
class SignInAction(
    private val scope: CoroutineScope,
    private val client: SupabaseProvider,
    private val navController: NavHostController,
    private val kind: Int
) : NoParamAction {
    val notice: MutableState<String?> = mutableStateOf(null)

    override fun invoke() {
        notice.value = "El inicio de sesión con Google no está disponible en este equipo. Entra con tu correo."
    }
}
