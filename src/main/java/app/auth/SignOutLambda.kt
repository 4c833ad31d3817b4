/*
 * Signs out through the client, then navigates to welcome. Navigation runs only after signOut
 * returns, and an exception from signOut skips navigation.
 */
package app.auth

import androidx.navigation.NavHostController
import app.data.remote.SupabaseProvider
import kotlinx.coroutines.CoroutineScope

class SignOutLambda(
    private val client: SupabaseProvider,
    private val navController: NavHostController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        client.auth.signOut()
        navController.navigate("welcome") { popUpTo(0) { inclusive = true } }
    }
}
