/*
 * Turns Media3 player callbacks into Compose state. Loading is tied to buffering, duration is set
 * once the player is ready, and the playing flag mirrors the player. When playback ends, position
 * moves to the duration and the active segment is cleared with -1. A player error marks TTS as
 * ready and falls back to the TTS duration.
 */
package app.ui2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerStateListener(
    private val exoPlayer: ExoPlayer,
    private val onSegmentChange: (Int) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val durationMs: MutableLongState,
    private val isPlaying: MutableState<Boolean>,
    private val positionMs: MutableLongState,
    private val ttsDurationMs: Long,
    private val ttsReady: MutableState<Boolean>
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        ttsReady.value = true
        isLoading.value = false
        setSeekPosition(durationMs, ttsDurationMs)
    }

    override fun onPlaybackStateChanged(state: Int) {
        // The state codes are Media3 Player constants: 2 is STATE_BUFFERING, 3 is STATE_READY and
        // 4 is STATE_ENDED. Loading is therefore true only while buffering.
        isLoading.value = state == 2
        if (state == 3) {
            // Duration can be negative (C.TIME_UNSET) while unknown, so it is clamped to 0.
            setSeekPosition(durationMs, exoPlayer.duration.coerceAtLeast(0L))
        } else if (state == 4) {
            setFlag(isPlaying, false)
            setPlaybackPosition(positionMs, durationMs.longValue)
            onSegmentChange(-1)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        setFlag(this.isPlaying, isPlaying)
    }
}
