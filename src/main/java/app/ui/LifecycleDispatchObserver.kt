package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import navigation.NavBackStackEntry
import navigation.NavController

/**
 * Lifecycle observer shared by two callers:
 * - kind 0 keeps the route lambda's `started` flag in step with ON_START/ON_STOP.
 * - any other kind forwards the host's target state to the controller and, once a graph is
 *   set, to every back-stack entry.
 */
class LifecycleDispatchObserver(val kind: Int, val target: Any) : LifecycleEventObserver {
    /**
     * The kind is fixed at construction, so each instance keeps one role for its whole life.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // Only ON_START and ON_STOP change the flag. Every other event leaves it as it is.
                val lambda = target as ComposableRouteLambda
                when (event) {
                    Lifecycle.Event.ON_START -> lambda.started = true
                    Lifecycle.Event.ON_STOP -> lambda.started = false
                    else -> Unit
                }
            }
            else -> {
                val controller = target as NavController
                // This is recorded before the graph check, so the controller keeps the host state
                // even while no graph is set.
                controller.lifecycleState = event.targetState

                if (controller.graph == null) return

                // The loop runs over a copy, so it is not disturbed if the back stack changes
                // while an entry updates.
                controller.backStack.toList().forEach { entry: NavBackStackEntry ->
                    entry.hostLifecycleState = event.targetState
                    entry.updateState()
                }
            }
        }
    }
}
