/*
 * Registers every screen of the app on the graph builder, each route bound to a composable that
 * reads its path arguments from its back-stack entry. The controller, scope and client given at
 * construction are shared by all screens. Screens call back into three helpers: back pops the
 * stack, openPrayer routes a prayer by its type, and categoryRoute maps a picker slug to a route.
 */
package app.auth

import androidx.compose.foundation.layout.Box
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
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.savedstate.read
import app.data.remote.SupabaseProvider
import app.prayer2.MysteriesMenu
import app.prayer2.TalreTro
import app.ui.favorites.FavoritesContent
import app.ui.prayer2.PrayerProgressScreen
import app.ui.prayer2.PrayerStepScreen
import app.ui.prayer2.SeasonalPrayerScreen
import app.ui.prayer2.TalreTroScreen
import app.ui.prayerlist.prayerRoute
import app.ui.progress.DevotionKind
import app.ui2.CategoryListLambda
import app.ui2.CategoryOptions
import app.ui2.ScreenContainer
import com.velnefen.app.data.model.Prayer
import forms.formScreen
import kotlinx.coroutines.CoroutineScope

/**
 * The app's routes. Signed out: "welcome" (Google, or the email screens), "sign-in", "sign-up",
 * "reset-password". Signed in, under the bottom tabs: "main" (the home with the category picker),
 * "favorites" and "account". A category of the picker leads to its route: "category/{slug}" for
 * novenas and treintenas, "rosary", and "seasonal" for the christmas category. A prayer opens on
 * "prayer/{slug}" (its steps), "progress/{id}/{kind}" (a novena's or treintena's days, kind NOVENA or
 * TREINTENA) or "rosary/{key}" (a mystery of the rosary).
 */
class NavGraphContent(
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val client: SupabaseProvider,
    private val theme: MutableState<AppTheme>
) : (NavGraphBuilder) -> Unit {
    /**
     * Each composable lambda runs with the AnimatedContentScope as this and the NavBackStackEntry
     * as it, and both are handed to the screen's invoke.
     */
    override fun invoke(graph: NavGraphBuilder) {
        graph.composable("welcome") { AuthScreenContent(navController, scope, client).invoke(this, it) }
        // The third argument picks the screen variant: 0 here, 1 for sign-up and 2 for account,
        // all drawn by the same class.
        graph.composable("sign-in") { AuthNavRouteContent(navController, client, 0).invoke(this, it) }
        graph.composable("sign-up") { AuthNavRouteContent(navController, client, 1).invoke(this, it) }
        // remember keeps one ComposableRouteLambda for the life of this entry, so recompositions
        // hand the form the same back action; kind 8 pops to the previous screen.
        graph.composable("reset-password") { formScreen(remember { ComposableRouteLambda(navController, 8) }, client) }
        graph.composable("account") { AuthNavRouteContent(navController, client, 2).invoke(this, it) }
        graph.composable("main") {
            // The whole home column scrolls, so the picker can grow past the screen height.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                ScreenContainer()
                // Built once per entry. Its select callback casts the value to a String slug, so
                // any other value throws ClassCastException before navigating; the slug then goes
                // through categoryRoute: "rosary" opens "rosary", "christmas" opens "seasonal",
                // and "abc" opens "category/abc".
                val picker = remember { CategoryListLambda(1, {}, { slug: Any? -> navController.navigate(categoryRoute(slug as String)) }) }
                // The picker object is drawn by calling it as a composable lambda.
                @Suppress("UNCHECKED_CAST")
                (picker as @Composable () -> Unit).invoke()
            }
        }
        graph.composable("favorites") {
            Column(modifier = Modifier.fillMaxSize()) {
                ScreenContainer()
                Text("Favoritos", style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(20.dp))
                // Favourites open through openPrayer, so a prayer reaches the same screen from
                // here as from a category.
                Box(modifier = Modifier.padding(horizontal = 20.dp)) { FavoritesContent(onPrayer = ::openPrayer) }
            }
        }
        graph.composable("category/{slug}") { entry ->
            val slug = entry.argument("slug")
            // A slug with no matching picker category falls back to showing the raw slug as its
            // title.
            val title = CategoryOptions.categories.firstOrNull { it.slug == slug }?.label ?: slug
            TalreTroScreen(title, slug, onBack = ::back, onPrayer = ::openPrayer)
        }
        // The seasonal screen chooses its own destinations, so any route string it reports is
        // navigated as is.
        graph.composable("seasonal") { SeasonalPrayerScreen(onBack = ::back, onOpenRoute = { navController.navigate(it) }) }
        // The chosen mystery key becomes part of the path: key k opens "rosary/k", whose entry
        // later hands k to TalreTro.
        graph.composable("rosary") { MysteriesMenu(onBack = ::back, onSelect = { navController.navigate("rosary/$it") }) }
        graph.composable("rosary/{key}") { entry -> TalreTro(entry.argument("key"), onBack = ::back) }
        graph.composable("prayer/{slug}") { entry -> PrayerStepScreen(entry.argument("slug"), onBack = ::back) }
        // valueOf matches constant names exactly, so a path such as "progress/7/novena" with a
        // lowercase kind throws IllegalArgumentException.
        graph.composable("progress/{id}/{kind}") { entry ->
            PrayerProgressScreen(entry.argument("id"), DevotionKind.valueOf(entry.argument("kind")), onBack = ::back)
        }
    }

    /**
     * Shared by every screen's onBack; popBackStack returns false when nothing can be popped, and
     * that result is ignored.
     */
    private fun back() {
        navController.popBackStack()
    }

    /** Opens a prayer on the screen that fits its type (see prayerRoute). */
    private fun openPrayer(prayer: Prayer) = navController.navigate(prayerRoute(prayer))

    /**
     * Used only with names declared in the route's pattern; the !! throws if the entry carries no
     * arguments bundle.
     */
    private fun NavBackStackEntry.argument(name: String): String = arguments!!.read { getString(name) }

    /** The route of a category of the picker. */
    private fun categoryRoute(slug: String): String = when (slug) {
        "rosary" -> "rosary"
        "christmas" -> "seasonal"
        else -> "category/$slug"
    }
}
