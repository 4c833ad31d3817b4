/*
 * Tracks which MediaCodecs were added to a LoudnessCodecController, so each one is removed from it
 * at most once.
 */
package audio

import android.media.LoudnessCodecController
import android.media.MediaCodec

/** The loudness controller (API 35) and the codecs registered with it. */
class LoudnessControllerHolder(var controller: LoudnessCodecController? = null) {
    val registeredCodecs = HashSet<MediaCodec>()

    fun unregisterCodec(codec: MediaCodec) {
        // Only codecs still in the set reach removeMediaCodec, so repeated calls are ignored.
        if (registeredCodecs.remove(codec)) controller?.removeMediaCodec(codec)
    }
}
