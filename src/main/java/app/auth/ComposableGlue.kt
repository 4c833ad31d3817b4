/*
 * Each route's screen implements this, receiving the animation scope and back-stack entry that the
 * navigation graph's composable lambda supplies.
 */
package app.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** The content of one route of the graph, drawn for its back-stack entry. */
interface ComposableGlue {
    @Composable
    operator fun invoke(navScope: AnimatedContentScope, entry: NavBackStackEntry)
}
