/*
 * Polls the ExoPlayer every 150 ms while TTS is disabled. Each pass copies the player's position
 * into positionMs and fills durationMs if it is still unknown. While playing, it maps the
 * position's fraction of the duration to a segment index. The loop ends when the player is null or
 * TTS is enabled, or when the calling coroutine is cancelled during delay.
 */
package app.ui2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.text.TextSegment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.floor

/** Progreso no-TTS: sincroniza el segmento activo con la posicion real del audio. */
class ProgressSegmentLoop(
    private val exoPlayer: ExoPlayer?,
    private val segments: List<TextSegment>,
    private val onSegmentChange: (Int) -> Unit,
    private val ttsEnabled: MutableState<Boolean>,
    private val positionMs: MutableLongState,
    private val durationMs: MutableLongState,
    private val isPlaying: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val player = exoPlayer
            if (player == null || ttsEnabled.value) {
                return
            }
            setPlaybackPosition(positionMs, player.currentPosition.coerceAtLeast(0L))
            // Duration is fetched only while durationMs is zero or negative, so a known duration
            // is never overwritten here.
            if (durationMs.longValue <= 0L) {
                setSeekPosition(durationMs, player.duration.coerceAtLeast(0L))
            }
            if (getFlag(isPlaying) && durationMs.longValue > 0L) {
                if (segments.isNotEmpty()) {
                    // Example: position 45000 of 60000 with 8 segments gives 0.75 × 8 = 6.0, so
                    // index 6. A position at or past the duration clamps to lastIndex 7.
                    val index = floor(positionMs.longValue.toFloat() / durationMs.longValue * segments.size)
                        .toInt()
                        .coerceIn(0, segments.lastIndex)
                    onSegmentChange(index)
                }
            }
            delay(150L)
        }
    }
}
