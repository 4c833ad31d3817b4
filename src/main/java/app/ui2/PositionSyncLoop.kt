/*
 * Estimates where the speech is, because text-to-speech reports no playback position. Every 120 ms
 * it combines the wall clock, the speech start time and the current segment's share of the
 * duration, and writes the result to positionMs. It returns at once when TTS is off, and ends once
 * playback stops or TTS is turned off. Below API 26 it also maps that position to a segment index.
 */
package app.ui2

import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.text.TextSegment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PositionSyncLoop(
    private val ttsDurationMs: Long,
    private val segments: List<TextSegment>,
    private val onSegmentChange: (Int) -> Unit,
    private val ttsEnabled: MutableState<Boolean>,
    private val durationMs: MutableLongState,
    private val isPlaying: MutableState<Boolean>,
    private val currentIndex: MutableIntState,
    private val ttsStartMs: MutableLongState,
    private val positionMs: MutableLongState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!ttsEnabled.value) {
            return
        }
        // Duration is set from ttsDurationMs each time the loop starts, before any position is
        // computed.
        setSeekPosition(durationMs, ttsDurationMs)
        while (isPlaying.value && ttsEnabled.value) {
            // Estimated offset of the current segment within the whole speech
            val offset = ((if (segments.isEmpty()) 0.0f else currentIndex.intValue.toFloat() / segments.size) *
                    durationMs.longValue).toLong()
            // Example: with 10 segments, currentIndex 3 and duration 60000, offset is 18000. Five
            // seconds after ttsStartMs the position is 23000, and the result is clamped to the
            // range 0 to 60000.
            val position = (System.currentTimeMillis() + offset - ttsStartMs.longValue)
                .coerceIn(0L, durationMs.longValue)
            setPlaybackPosition(positionMs, position)
            // The segment is derived from position only below SDK 26, when segments exist and
            // duration is positive. This keeps a zero duration or an empty list away from
            // segmentIndexAt.
            if (Build.VERSION.SDK_INT < 26 && segments.isNotEmpty() && durationMs.longValue > 0L) {
                onSegmentChange(segmentIndexAt(segments.size, positionMs.longValue, durationMs.longValue))
            }
            delay(120L)
        }
    }
}
