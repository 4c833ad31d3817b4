/*
 * Reads a NavController's internal state through reflection; the suppression lets this file use
 * library members not visible outside androidx.navigation.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavGraph
import androidx.navigation.internal.NavControllerImpl

/**
 * An androidx.navigation NavController as its host-lifecycle observer sees it. This navigation keeps that
 * state in the controller's internal NavControllerImpl (its private `impl`): the host's lifecycle state, the
 * graph (null until one is set) and the back stack (its entries seen as [NavBackStackEntry]).
 */
class NavController(controller: androidx.navigation.NavController) {
    private val impl = implField.get(controller) as NavControllerImpl

    /**
     * Unlike the entry wrapper, the setter writes only the impl, because that is where the
     * controller keeps the host state.
     */
    var lifecycleState: Lifecycle.State
        get() = impl.hostLifecycleState
        set(value) { impl.hostLifecycleState = value }

    val graph: NavGraph? get() = impl._graph

    /**
     * Each read builds a new list of new wrappers, each doing its own reflective read, so the list
     * is a snapshot that later navigation doesn't change.
     */
    val backStack: List<NavBackStackEntry> get() = impl.backQueue.map(::NavBackStackEntry)

    private companion object {
        val implField = androidx.navigation.NavController::class.java.getDeclaredField("impl").apply { isAccessible = true }
    }
}
