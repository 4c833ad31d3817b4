package app.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.data.remote.SupabaseProvider
import app.ui2.CategoryListLambda
import app.ui2.ScreenContainer
import forms.formScreen
import kotlinx.coroutines.CoroutineScope

/**
 * The app's routes. Signed out: "welcome" (Google, or the email screens), "sign-in", "sign-up",
 * "reset-password". Signed in, under the bottom tabs: "main" (the home with the category picker),
 * "favorites" and "account". A category of the picker leads to its route: "category/{slug}" for
 * novenas and treintenas, "rosary", and "seasonal" for the christmas category.
 */
class NavGraphContent(
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val client: SupabaseProvider,
    private val theme: MutableState<AppTheme>
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        graph.composable("welcome") { AuthScreenContent(navController, scope, client).invoke(this, it) }
        graph.composable("sign-in") { AuthNavRouteContent(navController, client, 0).invoke(this, it) }
        graph.composable("sign-up") { AuthNavRouteContent(navController, client, 1).invoke(this, it) }
        graph.composable("reset-password") { formScreen(remember { ComposableRouteLambda(navController, 8) }, client) }
        graph.composable("account") { AuthNavRouteContent(navController, client, 2).invoke(this, it) }
        graph.composable("main") {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                ScreenContainer()
                val picker = remember { CategoryListLambda(1, {}, { slug: Any? -> navController.navigate(categoryRoute(slug as String)) }) }
                @Suppress("UNCHECKED_CAST")
                (picker as @Composable () -> Unit).invoke()
            }
        }
        graph.composable("favorites") {
            // The list itself (FavoritesLambda kind 1) waits for the favourites loader of the prayer screens.
            Column(modifier = Modifier.fillMaxSize()) {
                ScreenContainer()
                Text("Favoritos", style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(20.dp))
            }
        }
    }

    /** The route of a category of the picker. */
    private fun categoryRoute(slug: String): String = when (slug) {
        "rosary" -> "rosary"
        "christmas" -> "seasonal"
        else -> "category/$slug"
    }
}
