/*
 * Lets codec callback code signal that an input or an output buffer is ready.
 */
package callbacks

/** Told when the codec makes an input or an output buffer available. */
interface BufferAvailableListener {
    fun onInputBufferAvailable()
    fun onOutputBufferAvailable()
}
