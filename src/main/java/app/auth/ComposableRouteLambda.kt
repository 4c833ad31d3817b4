/*
 * Holds a controller and a kind, and performs one fixed back or forward navigation when invoked.
 */
package app.auth

import androidx.navigation.NavHostController
import app.network.ConfigLambda
import navigation.NavOptionsBuilder

/**
 * The fixed navigations of the email screens, by kind: 8 back from sign-in, 9 from sign-in to the
 * password reset, 10 back from sign-up, 11 to "welcome" with the back stack cleared (after sign-out).
 */
class ComposableRouteLambda(
    private val navController: NavHostController,
    private val kind: Int
) : NoParamAction {
    override fun invoke() {
        // Only 9 and 11 navigate forward; kinds 8, 10 and any other value pop one back-stack
        // entry.
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            9 -> navController.navigate("reset-password")
            // The options come from ConfigLambda(18), cast to the builder lambda that this
            // navigate overload takes.
            11 -> navController.navigate("welcome", ConfigLambda(18) as NavOptionsBuilder.() -> Unit)
            else -> navController.popBackStack()
        }
    }
}
