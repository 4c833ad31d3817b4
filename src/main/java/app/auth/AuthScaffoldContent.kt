/*
 * Fills the scaffold body with the app's navigation host, inset by the scaffold's padding. The
 * start route is main when isMain is true and welcome otherwise. The graph itself comes from
 * NavGraphContent, which shares the controller, coroutine scope, client and theme state.
 */
package app.auth

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.data.remote.SupabaseProvider
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AuthScaffoldContent(
    private val navController: NavHostController,
    private val isMain: Boolean,
    private val onNavigate: CoroutineScope,
    private val client: SupabaseProvider,
    private val theme: MutableState<AppTheme>
) : ScaffoldedContentAction {

    @Composable
    override fun invoke(padding: PaddingValues) {
        NavHost(
            navController = navController,
            startDestination = if (isMain) "main" else "welcome",
            modifier = Modifier.fillMaxSize().padding(padding),
            builder = remember(navController, onNavigate, client) {
                NavGraphContent(navController, onNavigate, client, theme)
            }
        )
    }
}
