/*
 * Drives a MediaCodec in asynchronous mode: codec callbacks arrive on a dedicated HandlerThread
 * and are collected in a CodecCallback, whose state is read and changed only under its lock. The
 * dequeue methods take buffer indices from those queues and rethrow any errors the callback
 * stored. Input submission, parameters and flushes are routed through a CodecListener.
 * createConfiguredAsync must run once before dequeuing or flushing, and release ends the codec's
 * use. A second constructor reuses the same fields to hold two item lists and an offset for
 * isSameItem.
 */
package media.codec

import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Trace
import android.view.Surface
import audio.LoudnessControllerHolder
import callbacks.BufferAvailableListener
import decoder.CryptoInfo
import items.Item
import items.ItemComparison
import items.ItemSource
import lists.ItemList
import nodes.Node
import tasks.CallbackTask
import util.Assertions
import util.Util
import video.FrameRenderedListener
import java.nio.ByteBuffer
import java.util.HashSet

class AsyncCodecAdapter : CodecAdapter {

    /**
     * Holds a LoudnessControllerHolder or, with the second constructor, a Node.
     */
    @JvmField
    val loudnessController: Any?

    @JvmField
    var codec: Any?

    @JvmField
    var state: Int

    /**
     * Holds the CodecCallback, or the old ItemList with the second constructor; the other fields
     * are shared the same way.
     */
    @JvmField
    var callback: Any?

    @JvmField
    var listener: Any?

    @JvmField
    var released: Boolean = false

    /**
     * State 0 means created but not yet configured; the callback thread is not started yet.
     */
    constructor(
        codec: MediaCodec,
        callbackThread: HandlerThread,
        listener: CodecListener,
        loudnessController: LoudnessControllerHolder?
    ) {
        this.codec = codec
        this.callback = CodecCallback(callbackThread)
        this.listener = listener
        this.loudnessController = loudnessController
        this.state = 0
    }

    /**
     * Here state is the index offset and callback/listener hold the old and new lists; codec
     * methods on such an instance fail their casts.
     */
    constructor(
        node: Node?,
        source: ItemSource?,
        offset: Int,
        oldList: ItemList?,
        newList: ItemList?,
        released: Boolean
    ) {
        this.loudnessController = node
        this.codec = source
        this.state = offset
        this.callback = oldList
        this.listener = newList
        this.released = released
    }

    companion object {
        /**
         * Configures and starts the codec, then sets state to 1; if any step throws, state stays 0
         * and release skips the callback shutdown.
         */
        @JvmStatic
        fun createConfiguredAsync(
            adapter: AsyncCodecAdapter,
            format: MediaFormat?,
            surface: Surface?,
            crypto: MediaCrypto?,
            flags: Int
        ) {
            val callback = adapter.callback as CodecCallback
            // A handler already exists only if this ran before, so a second call fails here.
            Assertions.checkState(callback.handler == null)
            val callbackThread = callback.callbackThread
            // The thread must be started before looper is read, since a HandlerThread that is not
            // alive gives no looper.
            callbackThread.start()
            val handler = Handler(callbackThread.looper)
            val codec = adapter.codec as MediaCodec
            // MediaCodec needs its async callback set before configure.
            codec.setCallback(callback, handler)
            callback.handler = handler
            Trace.beginSection("configureCodec")
            codec.configure(format, surface, crypto, flags)
            Trace.endSection()
            (adapter.listener as CodecListener).start()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            if (Util.SDK_INT >= 35) {
                val holder = adapter.loudnessController as LoudnessControllerHolder?
                if (holder != null) {
                    val controller = holder.controller as LoudnessCodecController?
                    if (controller == null || controller.addMediaCodec(codec)) {
                        Assertions.checkState((holder.registeredCodecs as HashSet<Any?>).add(codec))
                    }
                }
            }
            adapter.state = 1
        }

        // Appends the track type (1 = audio, 2 = video) to the given prefix.
        @JvmStatic
        fun appendTrackTypeName(prefix: String, trackType: Int): String {
            val builder = StringBuilder(prefix)
            if (trackType == 1) {
                builder.append("Audio")
            } else if (trackType == 2) {
                builder.append("Video")
            } else {
                // For example, prefix "Codec" and track type 3 give "CodecUnknown(3)".
                builder.append("Unknown(")
                builder.append(trackType)
                builder.append(")")
            }
            return builder.toString()
        }
    }

    /**
     * Returns a ready input buffer index, or -1 when there is none.
     */
    override fun dequeueInputBufferIndex(): Int {
        (listener as CodecListener).maybeThrowException()
        val callback = this.callback as CodecCallback
        var index = -1
        // Stored errors are rethrown in the order internal, codec, crypto, each cleared first so
        // it is thrown only once.
        synchronized(callback.lock) {
            val internalException = callback.internalException
            if (internalException != null) {
                callback.internalException = null
                throw internalException
            }
            val codecException = callback.codecException
            if (codecException != null) {
                callback.codecException = null
                throw codecException
            }
            val cryptoException = callback.cryptoException
            if (cryptoException != null) {
                callback.cryptoException = null
                throw cryptoException
            }
            index = -1
            // No buffers are handed out while a flush is pending or after shutdown.
            if (!(callback.pendingFlushCount > 0L || callback.shutDown)) {
                val queue = callback.availableInputBuffers
                val head = queue.head
                val tail = queue.tail
                if (head != tail) {
                    if (head == tail) {
                        throw ArrayIndexOutOfBoundsException()
                    }
                    index = queue.elements[head]
                    // The mask wraps head around the ring buffer: with mask 15, head 15 becomes 0.
                    queue.head = (head + 1) and queue.mask
                }
            }
        }
        return index
    }

    override fun setOnFrameRenderedListener(frameListener: FrameRenderedListener, handler: Handler) {
        val forwarder = FrameRenderedForwarder(this, frameListener, 0)
        (codec as MediaCodec).setOnFrameRenderedListener(forwarder, handler)
    }

    override fun setVideoScalingMode(mode: Int) {
        (codec as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * Throws IllegalStateException rather than returning null while no current format is held.
     */
    override fun getOutputFormat(): MediaFormat {
        val callback = this.callback as CodecCallback
        synchronized(callback.lock) {
            return callback.currentFormat ?: throw IllegalStateException()
        }
    }

    override fun release() {
        try {
            // The callback side is shut down only if the codec was started; marking shutDown under
            // the lock makes later dequeue calls return -1.
            if (state == 1) {
                (listener as CodecListener).shutdown()
                val callback = this.callback as CodecCallback
                synchronized(callback.lock) {
                    callback.shutDown = true
                    callback.callbackThread.quit()
                    callback.clear()
                }
            }
            state = 2
        } finally {
            // The released flag makes the codec be released at most once, even if release is
            // called again or the shutdown above throws.
            if (!released) {
                try {
                    val sdkInt = Util.SDK_INT
                    // Stop runs only on SDK levels 30 to 32: SDK 31 stops and then releases, while
                    // SDK 33 only releases.
                    if (sdkInt >= 30 && sdkInt < 33) {
                        (codec as MediaCodec).stop()
                    }
                } finally {
                    // This inner finally still unregisters and releases the codec if stop throws.
                    if (Util.SDK_INT >= 35) {
                        val holder = loudnessController as LoudnessControllerHolder?
                        holder?.unregisterCodec(codec as MediaCodec)
                    }
                    (codec as MediaCodec).release()
                    released = true
                }
            }
        }
    }

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long) {
        (listener as CodecListener).queueInputBuffer(index, offset, size, presentationTimeUs)
    }

    override fun queueSecureInputBuffer(index: Int, cryptoInfo: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        (listener as CodecListener).queueSecureInputBuffer(index, cryptoInfo, presentationTimeUs, flags)
    }

    override fun setParameters(bundle: Bundle) {
        (listener as CodecListener).setParameters(bundle)
    }

    /**
     * Returns a buffer index with its info copied into info, a format-change signal, or -1 when
     * none is ready.
     */
    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        (listener as CodecListener).maybeThrowException()
        val callback = this.callback as CodecCallback
        var index = -1
        synchronized(callback.lock) {
            val internalException = callback.internalException
            if (internalException != null) {
                callback.internalException = null
                throw internalException
            }
            val codecException = callback.codecException
            if (codecException != null) {
                callback.codecException = null
                throw codecException
            }
            val cryptoException = callback.cryptoException
            if (cryptoException != null) {
                callback.cryptoException = null
                throw cryptoException
            }
            index = -1
            if (!(callback.pendingFlushCount > 0L || callback.shutDown)) {
                val queue = callback.availableOutputBuffers
                val head = queue.head
                val tail = queue.tail
                if (head != tail) {
                    if (head == tail) {
                        throw ArrayIndexOutOfBoundsException()
                    }
                    index = queue.elements[head]
                    queue.head = queue.mask and (head + 1)
                    // Each non-negative index is paired with the next BufferInfo in the queue, so
                    // both queues must stay in the same order.
                    if (index >= 0) {
                        // A buffer is never handed out before a format is known.
                        Assertions.checkStateNotNull(callback.currentFormat)
                        val bufferInfo = callback.bufferInfos.remove() as MediaCodec.BufferInfo
                        info.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags)
                    } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // Taking the format-change signal moves the next queued format into
                        // currentFormat, so getOutputFormat returns it from then on.
                        callback.currentFormat = callback.formats.remove() as MediaFormat
                    }
                }
            }
        }
        return index
    }

    /**
     * The listener is replaced under the lock, and the method always returns true.
     */
    override fun setOutputCallback(callback: BufferAvailableListener): Boolean {
        val codecCallback = this.callback as CodecCallback
        synchronized(codecCallback.lock) {
            codecCallback.bufferAvailableListener = callback
            return true
        }
    }

    /**
     * Flushes the listener, then the codec, then restarts the codec after the pending count is
     * raised.
     */
    override fun flush() {
        (listener as CodecListener).flush()
        (codec as MediaCodec).flush()
        val callback = this.callback as CodecCallback
        synchronized(callback.lock) {
            // While pendingFlushCount is above zero, both dequeue methods return -1, so buffers
            // from before the flush are not handed out.
            callback.pendingFlushCount += 1L
            val handler = callback.handler
            // The handler exists only after createConfiguredAsync, so flushing earlier fails with
            // a NullPointerException.
            handler!!.post(CallbackTask(2, callback))
        }
        (codec as MediaCodec).start()
    }

    /**
     * The offset is added to both indices: with state 2, oldIndex 0 and newIndex 1 compare
     * items[2] of the old list with items[3] of the new list.
     */
    fun isSameItem(oldIndex: Int, newIndex: Int): Boolean {
        val oldList = callback as ItemList
        val offset = state
        val oldItem = oldList.items[oldIndex + offset] as Item
        val newItem = (listener as ItemList).items[offset + newIndex] as Item
        // Items count as the same when they are equal or when ItemComparison finds them
        // equivalent.
        return oldItem == newItem || ItemComparison.areEquivalent(oldItem, newItem)
    }

    override fun detachOutputSurface() {
        (codec as MediaCodec).detachOutputSurface()
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (codec as MediaCodec).getInputBuffer(index)
    }

    /**
     * Passing a timestamp releases the buffer to the surface for rendering at renderTimeNs.
     */
    override fun renderOutputBuffer(renderTimeNs: Long, index: Int) {
        (codec as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    override fun setOutputSurface(surface: Surface) {
        (codec as MediaCodec).setOutputSurface(surface)
    }

    /**
     * Passing false returns the buffer to the codec without rendering it.
     */
    override fun discardOutputBuffer(index: Int) {
        (codec as MediaCodec).releaseOutputBuffer(index, false)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (codec as MediaCodec).getOutputBuffer(index)
    }
}
