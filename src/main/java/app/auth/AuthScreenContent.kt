/*
 * Shows the sign-in form for a route. The form gets a navigation callback for its sign-up link and
 * a sign-in action built from the coroutine scope, client and controller.
 */
package app.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.data.remote.SupabaseProvider
import app.ui2.SignInAction
import kotlinx.coroutines.CoroutineScope

class AuthScreenContent(
    private val navController: NavHostController,
    private val onNavigate: CoroutineScope,
    private val client: SupabaseProvider
) : ComposableGlue {

    @Composable
    override operator fun invoke(navScope: AnimatedContentScope, entry: NavBackStackEntry) {
        val inner = remember(navController) { RouteLambda(navController, 3) }

        // Rebuilt only when one of its three inputs changes, so the form receives the same action
        // instance across recompositions.
        val action = remember(onNavigate, client, navController) { SignInAction(onNavigate, client, navController, 3) }

        AuthFormWithSubmit(action = action, onNavigateToSignUp = inner)
    }

}
