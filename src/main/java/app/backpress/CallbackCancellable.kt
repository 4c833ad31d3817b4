/*
 * Undoes one registration of a callback on a dispatcher.
 */
package app.backpress

/** Takes [callback] off [dispatcher] again. */
class CallbackCancellable(
    private val dispatcher: BackPressDispatcher,
    private val callback: BackPressCallback,
) : BackCancellable {
    override fun cancel() {
        dispatcher.callbacks.remove(callback)
        callback.cancellables.remove(this)
        // Notify once more so the change is reported without the removed callback.
        callback.enabledChangedCallback?.invoke()
        // Cleared so later toggles of the removed callback reach no one.
        callback.enabledChangedCallback = null
    }
}
