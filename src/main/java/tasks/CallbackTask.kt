/*
 * Runs a queued task against the codec callback; every kind other than 2 does nothing.
 */
package tasks

import media.codec.CodecCallback

/** A task posted to the codec callback thread; kind 2 completes a flush. */
class CallbackTask(val kind: Int, val callback: CodecCallback) : Runnable {
    override fun run() {
        if (kind == 2) callback.onFlushCompleted()
    }
}
