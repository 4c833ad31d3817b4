/*
 * Picks one of three auth composables by kind and hands it the stored function, cast to the type
 * that composable takes. A kind that doesn't match the real type of content throws
 * ClassCastException when composed.
 */
package app.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

// Route content chosen by kind: 0 and 1 take a one-argument action, otherwise a no-argument one
class AuthComposableWrapper(
    private val content: Function<*>,
    private val kind: Int,
) : ComposableGlue {
    @Composable
    override operator fun invoke(navScope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                val action = content as SingleParamAction
                // Keyed on action, so the click handler keeps its identity across recompositions
                // and is rebuilt only when the action changes.
                AuthPanel(action = action, onNavigateToSignUp = remember(action) { ClickHandler(11, action) })
            }
            1 -> ActionButton(onSubmit = content as SingleParamAction)
            else -> SignOutButton(onSignOut = content as NoParamAction)
        }
    }
}
