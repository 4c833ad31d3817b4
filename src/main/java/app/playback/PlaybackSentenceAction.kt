/*
 * Handles the next button by pausing the ExoPlayer and seeking it to the end, then writing that
 * end position and the stopped state into the Compose states the UI reads.
 */
package app.playback

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * The audio player's "next" button: jumps to the end of the track. Playback stops there, the position
 * shows the full duration and -1 clears the highlighted sentence.
 */
class PlaybackSentenceAction(
    @JvmField val player: ExoPlayer,
    @JvmField val onSentenceChange: (Int) -> Unit,
    @JvmField val durationMs: MutableLongState,
    @JvmField val positionMs: MutableLongState,
    @JvmField val isPlaying: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        player.pause()
        // A negative stored duration becomes 0, so neither the seek nor the shown position goes
        // before the start.
        val end = durationMs.longValue.coerceAtLeast(0L)
        player.seekTo(end)
        positionMs.longValue = end
        isPlaying.value = false
        onSentenceChange(-1)
    }
}
