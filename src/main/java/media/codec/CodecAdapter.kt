/*
 * Defines, in terms of buffer indices, what a decoder needs from a MediaCodec, so sync and async
 * implementations can be swapped. A buffer is dequeued by index, filled or read, then handed back
 * with queue, discard or render.
 */
package media.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import callbacks.BufferAvailableListener
import decoder.CryptoInfo
import video.FrameRenderedListener
import java.nio.ByteBuffer

/** A MediaCodec seen through buffer indices, whichever way (sync or async) the codec is driven. */
interface CodecAdapter {
    /**
     * As with MediaCodec, negative results are status codes. The output side may give
     * INFO_OUTPUT_FORMAT_CHANGED, after which getOutputFormat returns the new format.
     */
    fun dequeueInputBufferIndex(): Int
    fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int
    fun getOutputFormat(): MediaFormat
    fun getInputBuffer(index: Int): ByteBuffer?
    fun getOutputBuffer(index: Int): ByteBuffer?
    fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long)
    fun queueSecureInputBuffer(index: Int, cryptoInfo: CryptoInfo, presentationTimeUs: Long, flags: Int)
    fun discardOutputBuffer(index: Int)
    /**
     * Time comes first and the index second, the reverse of MediaCodec.releaseOutputBuffer(index,
     * time).
     */
    fun renderOutputBuffer(renderTimeNs: Long, index: Int)
    fun setOnFrameRenderedListener(frameListener: FrameRenderedListener, handler: Handler)
    fun setOutputCallback(callback: BufferAvailableListener): Boolean
    fun setOutputSurface(surface: Surface)
    fun detachOutputSurface()
    fun setParameters(bundle: Bundle)
    fun setVideoScalingMode(mode: Int)
    /**
     * After flush, indices dequeued before it are no longer valid.
     */
    fun flush()
    fun release()
}
