package app.backpress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Binds a [BackPressCallback] to a [Lifecycle]. On [ON_START][Lifecycle.Event.ON_START] the
 * callback is added to the [BackPressDispatcher] together with a new [CallbackCancellable],
 * on [ON_STOP][Lifecycle.Event.ON_STOP] that cancellable is cancelled, and on
 * [ON_DESTROY][Lifecycle.Event.ON_DESTROY] everything is released.
 */
internal class LifecycleBackCallback(
    private val dispatcher: BackPressDispatcher,
    private val lifecycle: Lifecycle,
    private val onBackPressedCallback: BackPressCallback,
) : LifecycleEventObserver, BackCancellable {

    /** The [CallbackCancellable] created on ON_START, cancelled on ON_STOP. */
    private var cancellable: CallbackCancellable? = null

    /**
     * The lifecycle replays the events for states it has already reached, so if it is already
     * started, ON_START runs during construction.
     */
    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                dispatcher.callbacks.addLast(onBackPressedCallback)
                val newCancellable = CallbackCancellable(dispatcher, onBackPressedCallback)
                onBackPressedCallback.cancellables.add(newCancellable)
                // The enabled state is recomputed once here, before the change hook is set, so the
                // new entry counts at once.
                dispatcher.updateEnabledCallbacks()
                onBackPressedCallback.enabledChangedCallback = dispatcher::updateEnabledCallbacks
                cancellable = newCancellable
            }
            Lifecycle.Event.ON_STOP -> {
                // The reference is kept; the next ON_START replaces it with a new cancellable.
                cancellable?.cancel()
            }
            Lifecycle.Event.ON_DESTROY -> {
                cancel()
            }
            else -> Unit
        }
    }

    override fun cancel() {
        // The observer is removed first so that no lifecycle event arrives while teardown is under
        // way.
        lifecycle.removeObserver(this)
        onBackPressedCallback.cancellables.remove(this)
        cancellable?.cancel()
        // Clearing the reference makes a second cancel() call do nothing to the old cancellable.
        cancellable = null
    }
}
