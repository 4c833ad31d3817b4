/*
 * Buffers MediaCodec's asynchronous callbacks so that an adapter can dequeue from them. On the
 * callback thread, the codec adds input indices, output indices with matching BufferInfos, and
 * format-change markers with matching formats. Readers use the same lock. onFlushCompleted counts
 * pendingFlushCount down and clears the queues only at zero. Errors are stored for the reader
 * rather than thrown.
 */
package media.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import callbacks.BufferAvailableListener
import java.util.ArrayDeque

/**
 * Collects the codec's asynchronous callbacks on [callbackThread]: available input indices, output
 * indices (with their BufferInfo, and INFO_OUTPUT_FORMAT_CHANGED with its format) and errors, all
 * guarded by [lock] for the adapter's dequeue calls.
 */
class CodecCallback(val callbackThread: HandlerThread) : MediaCodec.Callback() {
    /**
     * Guards every field below, so any code reading the queues or errors must hold it too.
     */
    val lock = Any()
    var handler: Handler? = null
    /**
     * Set when more flush completions arrive than were counted.
     */
    var internalException: IllegalStateException? = null
    var codecException: MediaCodec.CodecException? = null
    var cryptoException: MediaCodec.CryptoException? = null
    var pendingFlushCount = 0L
    var shutDown = false
    val availableInputBuffers = IndexQueue()
    /**
     * Holds real output indices and INFO_OUTPUT_FORMAT_CHANGED markers. Each real index has a
     * BufferInfo and each marker has a format, in the same order.
     */
    val availableOutputBuffers = IndexQueue()
    val bufferInfos = ArrayDeque<MediaCodec.BufferInfo>()
    val formats = ArrayDeque<MediaFormat>()
    var currentFormat: MediaFormat? = null
    var bufferAvailableListener: BufferAvailableListener? = null

    // The last format queued before a flush, handed out again ahead of the next output buffer.
    private var pendingOutputFormat: MediaFormat? = null

    override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
        synchronized(lock) {
            availableInputBuffers.add(index)
            // The listener runs on the callback thread while lock is held.
            bufferAvailableListener?.onInputBufferAvailable()
        }
    }

    override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
        synchronized(lock) {
            // A format kept across a flush is announced again before the first new output buffer,
            // so the reader sees the format before the data.
            pendingOutputFormat?.let {
                addOutputFormat(it)
                pendingOutputFormat = null
            }
            availableOutputBuffers.add(index)
            bufferInfos.add(info)
            bufferAvailableListener?.onOutputBufferAvailable()
        }
    }

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        synchronized(lock) {
            addOutputFormat(format)
            // A newly reported format replaces any format held over from a flush.
            pendingOutputFormat = null
        }
    }

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
        synchronized(lock) { codecException = e }
    }

    override fun onCryptoError(codec: MediaCodec, e: MediaCodec.CryptoException) {
        synchronized(lock) { cryptoException = e }
    }

    /**
     * The marker and its format are added together, so the n-th marker matches the n-th format.
     */
    private fun addOutputFormat(format: MediaFormat) {
        availableOutputBuffers.add(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
        formats.add(format)
    }

    /** Runs on the callback thread once a flush posted by the adapter is done with the codec. */
    fun onFlushCompleted() {
        synchronized(lock) {
            // After shutdown, flush completions are ignored.
            if (shutDown) return
            pendingFlushCount--
            if (pendingFlushCount > 0L) return
            // For example, one completion with the count at 0 drops it to -1 and records an error
            // instead of clearing.
            if (pendingFlushCount < 0L) {
                internalException = IllegalStateException()
                return
            }
            // For example, with two flushes pending, only the second completion reaches 0 and
            // clears.
            clear()
        }
    }

    /** Drops every queued index, BufferInfo and format; a queued format is kept for the next output. */
    fun clear() {
        // Only the newest format survives. formats.last throws on an empty deque, hence the check.
        if (!formats.isEmpty()) pendingOutputFormat = formats.last
        availableInputBuffers.clear()
        availableOutputBuffers.clear()
        bufferInfos.clear()
        formats.clear()
    }
}
