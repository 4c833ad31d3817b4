/*
 * Checks that LifecycleBackCallback exposes its callback to a BackPressDispatcher only while the
 * lifecycle is at least started. It also checks that the dispatcher calls the most recently added
 * enabled callback, and uses its fallback lambda when none is left.
 */
package app.backpress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test

class LifecycleBackCallbackTest {
    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so the test can move the lifecycle states from
         * the JUnit thread.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun backGoesToTheLastEnabledCallbackWhileStarted() {
        val presses = mutableListOf<String>()
        val dispatcher = BackPressDispatcher { presses += "fallback" }
        val owner = Owner()
        val first = object : BackPressCallback(true) { override fun handleOnBackPressed() { presses += "first" } }
        val second = object : BackPressCallback(true) { override fun handleOnBackPressed() { presses += "second" } }
        LifecycleBackCallback(dispatcher, owner.lifecycle, first)
        val binding = LifecycleBackCallback(dispatcher, owner.lifecycle, second)
        // The lifecycle has not started yet, so no callback is active and the fallback runs.
        dispatcher.onBackPressed()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Both callbacks are now active, and the one added later handles the press.
        dispatcher.onBackPressed()
        second.isEnabled = false
        // With second disabled, first handles the press.
        dispatcher.onBackPressed()
        second.isEnabled = true
        // Cancelling detaches second for good, so re-enabling it just before has no effect and
        // first still handles the next press.
        binding.cancel()
        dispatcher.onBackPressed()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // ON_STOP removes first as well, so the fallback runs again and nothing enabled remains.
        dispatcher.onBackPressed()
        assertEquals(listOf("fallback", "second", "first", "first", "fallback"), presses)
        assertEquals(false, dispatcher.hasEnabledCallbacks)
    }
}
