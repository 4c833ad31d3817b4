/*
 * Toggles playback on the held ExoPlayer each time it is invoked, based on whether it is playing
 * now.
 */
package app.common

import androidx.media3.exoplayer.ExoPlayer

/** The audio player's play/pause button (kind 7, the only one used): pauses a playing player, else plays. */
class CapturedAction(@JvmField val kind: Int, @JvmField val player: ExoPlayer) : () -> Unit {
    override fun invoke() {
        if (player.isPlaying) player.pause() else player.play()
    }
}
