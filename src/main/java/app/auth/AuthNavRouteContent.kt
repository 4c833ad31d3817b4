/*
 * Builds the sign-in, sign-up or account screen for a route, depending on kind. Each screen is
 * wired to navigation callbacks over the shared controller and to email auth lambdas over the
 * shared client. Every callback is remembered with the object it wraps as its key, so
 * recomposition reuses the same instances until the controller or client is replaced.
 */
package app.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.data.remote.SupabaseProvider

// Route content chosen by kind: 0 signs in, 1 signs up, otherwise a screen given the provider
class AuthNavRouteContent(
    private val navController: NavHostController,
    private val client: SupabaseProvider,
    private val kind: Int
) : ComposableGlue {

    @Composable
    override operator fun invoke(navScope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> NavigationHost(
                remember(navController) { ComposableRouteLambda(navController, 8) },
                remember(navController) { ComposableRouteLambda(navController, 9) },
                remember(client) { EmailAuthLambda(client, 0) }
            )

            // Passing variant 1 makes EmailAuthLambda sign up instead of sign in.
            1 -> SignUpScreen(
                remember(navController) { ComposableRouteLambda(navController, 10) },
                remember(client) { EmailAuthLambda(client, 1) }
            )

            else -> AccountScreen(
                remember(navController) { ComposableRouteLambda(navController, 11) },
                client
            )
        }
    }
}
