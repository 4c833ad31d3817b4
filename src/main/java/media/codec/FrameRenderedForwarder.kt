/*
 * Adapts the platform codec's frame-rendered callback to the app's FrameRenderedListener.
 */
package media.codec

import android.media.MediaCodec
import video.FrameRenderedListener

/** Passes the codec's rendered-frame notices to [listener] as coming from [adapter]; [kind] is the merged-class id. */
class FrameRenderedForwarder(val adapter: CodecAdapter, val listener: FrameRenderedListener, val kind: Int) :
    MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        // The raw MediaCodec is dropped and the adapter goes in its place; both timestamps pass
        // through unchanged.
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime)
    }
}
