/*
 * A single-method interface, so a lambda can receive rendered-frame timestamps together with the
 * adapter.
 */
package video

import media.codec.CodecAdapter

/** Told when a frame of an output surface has been rendered. */
fun interface FrameRenderedListener {
    fun onFrameRendered(adapter: CodecAdapter, presentationTimeUs: Long, nanoTime: Long)
}
