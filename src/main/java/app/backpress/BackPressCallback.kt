/*
 * A back handler with an enabled flag and the registrations that hold it.
 */
package app.backpress

import java.util.concurrent.CopyOnWriteArrayList

/** A back-press handler; while [isEnabled] it takes back presses from the [BackPressDispatcher]. */
abstract class BackPressCallback(enabled: Boolean) {
    /**
     * Copy-on-write, so remove can iterate while each cancel deletes its own entry without a
     * ConcurrentModificationException.
     */
    val cancellables = CopyOnWriteArrayList<BackCancellable>()
    var enabledChangedCallback: (() -> Unit)? = null

    var isEnabled: Boolean = enabled
        set(value) {
            field = value
            // Notifies whoever registered the hook, if anyone, after every change of the flag.
            enabledChangedCallback?.invoke()
        }

    abstract fun handleOnBackPressed()

    /** Removes this callback from every dispatcher it was added to. */
    fun remove() = cancellables.forEach { it.cancel() }
}
