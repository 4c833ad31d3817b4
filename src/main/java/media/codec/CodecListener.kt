/*
 * Declares the input-side calls a codec adapter makes: queueing plain and encrypted buffers by
 * index, passing parameter bundles, an error check, and starting, flushing and shutting down that
 * path.
 */
package media.codec

import android.os.Bundle
import decoder.CryptoInfo

/** Queues input buffers into the codec for the adapter and reports errors raised while doing so. */
interface CodecListener {
    fun start()
    fun maybeThrowException()
    fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long)
    fun queueSecureInputBuffer(index: Int, cryptoInfo: CryptoInfo, presentationTimeUs: Long, flags: Int)
    fun setParameters(bundle: Bundle)
    fun flush()
    fun shutdown()
}
