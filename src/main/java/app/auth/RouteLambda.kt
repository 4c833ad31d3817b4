/*
 * Navigates the held controller to whatever route string the caller passes, such as a
 * welcome-screen email choice.
 */
package app.auth

import androidx.navigation.NavHostController

/** Goes to the route it is given (kind 3: the welcome screen's email choices). */
class RouteLambda(
    private val navController: NavHostController,
    private val kind: Int
) : SingleParamAction {
    override fun invoke(route: String) {
        navController.navigate(route)
    }
}
