/*
 * Builds the activity's root composable. It remembers one nav controller, coroutine scope,
 * Supabase handle and theme state, watches the Auth session status and the current route, and
 * wires system back and the activity lifecycle to the navigation. The tab bar and the body both
 * derive from those two observed values, so they redraw whenever the session or the route changes.
 */
package app.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.auth.AppTheme
import app.auth.AuthScaffoldContent
import app.backpress.BackPressCallback
import app.backpress.LifecycleBackCallback
import app.data.remote.SupabaseProvider
import app.ui.LifecycleDispatchObserver
import app.ui2.IconContentLambda
import app.ui2.SentenceListLambda
import app.ui2.SplashScreen
import app.ui2.TabBarItem
import com.velnefen.app.MainActivity
import io.github.jan.supabase.auth.status.SessionStatus
import navigation.NavController

/** The bottom tabs, shown on their own routes only. */
private val tabs = listOf(
    TabBarItem("main", "Inicio", Icons.Filled.Home),
    TabBarItem("favorites", "Favoritos", Icons.Filled.FavoriteBorder),
    TabBarItem("account", "Cuenta", Icons.Filled.Person)
)

/**
 * The activity's screen (kind 0): a Scaffold with the offline banner on top while [isConnected] is
 * false, the bottom tabs, and the navigation graph, which starts at "main" with a session and at
 * "welcome" without. Until Auth knows whether a session was kept, the splash shows. System back pops
 * the navigation while there is an entry to go back to. The activity's lifecycle moves the navigation's entries.
 */
fun MainScreenContent(activity: MainActivity, kind: Int, isConnected: State<Boolean>): @Composable () -> Unit = {
    val navController = rememberNavController()
    val scope = rememberCoroutineScope()
    val client = remember { SupabaseProvider() }
    val theme = remember { mutableStateOf(AppTheme.LIGHT) }
    val status = client.auth.sessionStatus.collectAsState().value
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    val back = remember(navController) {
        // Starts disabled; the SideEffect below enables it after each composition only when a
        // previous entry exists, so on the start screen the dispatcher passes the press on instead
        // of popping.
        object : BackPressCallback(false) {
            override fun handleOnBackPressed() {
                navController.popBackStack()
            }
        }
    }
    SideEffect { back.isEnabled = navController.previousBackStackEntry != null }
    DisposableEffect(activity, back) {
        // Registers back with the activity's dispatcher through its lifecycle; the binding is
        // cancelled when the effect leaves or when activity or back changes, so no stale callback
        // stays registered.
        val binding = LifecycleBackCallback(activity.backPressDispatcher, activity.lifecycle, back)
        onDispose { binding.cancel() }
    }
    DisposableEffect(activity, navController) {
        // Observer built over the controller; it is added to the activity's lifecycle and removed
        // on dispose or when activity or controller changes.
        val observer = LifecycleDispatchObserver(1, NavController(navController))
        activity.lifecycle.addObserver(observer)
        onDispose { activity.lifecycle.removeObserver(observer) }
    }
    @Suppress("UNCHECKED_CAST")
    Scaffold(
        topBar = IconContentLambda(2, isConnected.value) as @Composable () -> Unit,
        bottomBar = {
            if (tabs.any { it.route == route }) {
                // Only tab routes show the bar, so route is non-null here. A tab click pops back
                // to "main" and, with launchSingleTop, adds no second copy of a tab already on
                // top: going main, then favorites, then tapping Cuenta leaves main and account on
                // the stack.
                NavigationBar(
                    content = SentenceListLambda(
                        tabs, route!!, { tab: String -> navController.navigate(tab) { popUpTo("main"); launchSingleTop = true } },
                        NavigationBarItemDefaults.colors()
                    ) as @Composable RowScope.() -> Unit
                )
            }
        }
    ) { padding ->
        if (status is SessionStatus.Initializing) {
            // Shown while Auth is still restoring a kept session, so the graph is never built with
            // a guessed start route.
            SplashScreen()
        } else {
            // Every status but Authenticated counts as signed out.
            AuthScaffoldContent(navController, status is SessionStatus.Authenticated, scope, client, theme).invoke(padding)
        }
    }
}
