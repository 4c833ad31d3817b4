/*
 * Loads an audio URL into an ExoPlayer as a disposable effect. It prepares the player and attaches
 * a PlayerStateListener, which writes playback state into the shared Compose state holders. It
 * then returns a PlayerSessionDisposer that holds the player and the TextToSpeech engine for
 * teardown. The disposer is returned whether or not the player was set up.
 */
package app.ui2

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

class PlayerSessionEffect(
    private val audioUrl: String?,
    private val exoPlayer: ExoPlayer?,
    private val onSegmentChange: (Int) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val durationMs: MutableLongState,
    private val isPlaying: MutableState<Boolean>,
    private val positionMs: MutableLongState,
    private val ttsDurationMs: Long,
    private val ttsReady: MutableState<Boolean>,
    private val tts: TextToSpeech
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposable: DisposableEffectScope): DisposableEffectResult {
        // A null or blank URL, or a null player, skips loading and listener registration. Only
        // that part is skipped: the disposer below is still created with the same, possibly null,
        // player.
        if (audioUrl != null && !audioUrl.isBlank() && exoPlayer != null) {
            exoPlayer.setMediaItem(MediaItem.fromUri(audioUrl))
            exoPlayer.prepare()
            // The listener gets the same state holders the UI reads, so player callbacks update
            // loading, duration, the playing flag and position.
            exoPlayer.addListener(
                PlayerStateListener(
                    exoPlayer,
                    onSegmentChange,
                    isLoading,
                    durationMs,
                    isPlaying,
                    positionMs,
                    ttsDurationMs,
                    ttsReady
                )
            )
        }
        return PlayerSessionDisposer(exoPlayer, tts, onSegmentChange, 0)
    }
}
