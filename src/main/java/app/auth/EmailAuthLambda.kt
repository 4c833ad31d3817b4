/*
 * Serves as a suspending (email, password) callback that forwards both values to the client's
 * email provider. Exceptions from the auth calls are not caught here, so they reach the caller.
 */
package app.auth

import app.data.remote.AuthRequestBuilder
import app.data.remote.SupabaseProvider
import io.github.jan.supabase.auth.providers.builtin.Email

// Lambda for client email auth invocation (variant 0 signs in, any other variant signs up)
class EmailAuthLambda(
    private val client: SupabaseProvider,
    private val variant: Int
) : suspend (String, String) -> Unit {
    override suspend operator fun invoke(email: String, password: String) {
        when (variant) {
            0 -> client.auth.signInWith(
                Email,
                config = AuthRequestBuilder(0, email, password)
            )

            else -> {
                val configuredRedirectUrl = "".trim()
                // A blank setting falls back to the app callback scheme. A base already ending in
                // /auth/email-confirmed is used as is, and any other base X becomes
                // X/auth/email-confirmed.
                val redirectUrl = when {
                    configuredRedirectUrl.isEmpty() -> "exampleapp://auth/callback"
                    configuredRedirectUrl.endsWith("/auth/email-confirmed") -> configuredRedirectUrl
                    else -> "$configuredRedirectUrl/auth/email-confirmed"
                }
                client.auth.signUpWith(Email, redirectUrl = redirectUrl, config = AuthRequestBuilder(1, email, password))
            }
        }
    }
}
