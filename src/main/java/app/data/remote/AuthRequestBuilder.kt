/*
 * Copies the typed email and password into the Email provider's config block.
 */
package app.data.remote

import io.github.jan.supabase.auth.providers.builtin.Email

/** Fills the email provider's request with the typed credentials; kind 0 signs in, 1 signs up. */
class AuthRequestBuilder(
    private val kind: Int,
    private val email: String,
    private val password: String
) : (Email.Config) -> Unit {
    override fun invoke(config: Email.Config) {
        // Both values are set as given; nothing is trimmed or checked here.
        config.email = email
        config.password = password
    }
}
