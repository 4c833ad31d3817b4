/*
 * Dispatches a player button by kind, casting state to the Compose state that kind needs and
 * updating it together with the ExoPlayer.
 */
package app.player

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer
import app.ui2.audioSpeeds

/**
 * Audio player buttons, by kind: 2 steps the speed index through audioSpeeds (wrapping) and applies
 * that speed; 3 rewinds 10 s, not before the start, and shows the new position at once.
 */
class PlayerStateAction(
    @JvmField val player: ExoPlayer,
    @JvmField val kind: Int,
    @JvmField val state: Any
) : () -> Unit {
    override fun invoke() {
        // Every kind other than 2, not only 3, takes the rewind branch and expects a
        // MutableLongState.
        when (kind) {
            2 -> {
                val speedIndex = state as MutableIntState
                // With four speeds, index 3 wraps to 0.
                speedIndex.intValue = (speedIndex.intValue + 1) % audioSpeeds.size
                player.setPlaybackSpeed(audioSpeeds[speedIndex.intValue])
            }
            else -> {
                // At 4_000 ms the target clamps to 0; at 25_000 ms it is 15_000.
                val target = (player.currentPosition - 10_000L).coerceAtLeast(0L)
                player.seekTo(target)
                (state as MutableLongState).longValue = target
            }
        }
    }
}
