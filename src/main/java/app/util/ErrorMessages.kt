/*
 * Turns a sign-in, sign-up or reset failure into one Spanish sentence for the screen. A network
 * failure is checked first, then recognised Supabase auth error codes, then a generic message
 * picked by which action failed.
 */
package app.util

import app.domain.AuthAction
import io.github.jan.supabase.auth.exception.AuthErrorCode
import io.github.jan.supabase.auth.exception.AuthRestException
import io.github.jan.supabase.exceptions.HttpRequestException

/** Spanish messages for the failures of sign-in, sign-up and password reset. */
object ErrorMessages {
    /**
     * A recognised error code wins over the action. For example, a WeakPassword AuthRestException
     * gives the weak-password text even during LOGIN.
     */
    fun messageFor(error: Throwable, action: AuthAction): String {
        // Checked before the code lookup, so a connection failure never falls through to a generic
        // text.
        if (error is HttpRequestException) return "No hay conexión con el servidor. Revisa tu conexión a internet."
        // Any other throwable, or an AuthRestException without one of the codes below, takes the
        // action-based branch.
        val code = (error as? AuthRestException)?.errorCode
        return when (code) {
            AuthErrorCode.InvalidCredentials -> "Correo o contraseña incorrectos."
            AuthErrorCode.EmailNotConfirmed -> "Confirma tu correo antes de iniciar sesión."
            AuthErrorCode.UserAlreadyExists, AuthErrorCode.EmailExists -> "Ya existe una cuenta con ese correo."
            AuthErrorCode.WeakPassword -> "La contraseña es demasiado débil."
            AuthErrorCode.OverEmailSendRateLimit, AuthErrorCode.OverRequestRateLimit ->
                "Demasiados intentos. Espera unos minutos y vuelve a intentarlo."
            else -> when (action) {
                AuthAction.LOGIN -> "No se pudo iniciar sesión. Inténtalo de nuevo."
                AuthAction.REGISTER -> "No se pudo crear la cuenta. Inténtalo de nuevo."
                AuthAction.RESET -> "No se pudo enviar el enlace. Inténtalo de nuevo."
            }
        }
    }
}
