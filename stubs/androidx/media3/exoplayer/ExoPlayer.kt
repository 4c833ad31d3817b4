// Stand-in for androidx.media3.exoplayer.ExoPlayer and its Builder (Media3, not served). The player built is
// the device stand-in ExoPlayerImpl: it learns a WAV's duration and keeps a position, but plays no sound.
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.Player

interface ExoPlayer : Player {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        /**
         * The context is ignored here, while Media3's builder uses it.
         */
        fun build(): ExoPlayer = ExoPlayerImpl()
    }
}
