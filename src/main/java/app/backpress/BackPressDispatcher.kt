/*
 * Keeps registered callbacks in insertion order and hands each back press to the newest enabled
 * one.
 */
package app.backpress

/**
 * Dispatches system back presses to the most recently added enabled [BackPressCallback].
 * [fallback] runs when no callback is enabled (the activity's own back handling).
 */
class BackPressDispatcher(private val fallback: Runnable? = null) {
    /**
     * Newest registrations are at the end, which onBackPressed searches from.
     */
    val callbacks = ArrayDeque<BackPressCallback>()

    /** Whether any callback is enabled; recomputed whenever a callback is added, removed or toggled. */
    var hasEnabledCallbacks = false
        private set

    fun updateEnabledCallbacks() {
        // Must be called after changes; the flag is not updated on its own.
        hasEnabledCallbacks = callbacks.any { it.isEnabled }
    }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        // With no enabled callback and no fallback, the press is dropped.
        if (callback != null) callback.handleOnBackPressed() else fallback?.run()
    }
}
