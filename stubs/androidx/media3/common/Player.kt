// Stand-in for androidx.media3.common.Player (Media3, not served): only the members the app calls.
package androidx.media3.common

interface Player {
    val playbackState: Int
    val isPlaying: Boolean
    /** Milliseconds. */
    val currentPosition: Long
    /** Milliseconds, or a negative value while unknown (Media3's C.TIME_UNSET). */
    val duration: Long

    fun setMediaItem(mediaItem: MediaItem)
    fun prepare()
    fun play()
    fun pause()
    fun seekTo(positionMs: Long)
    fun setPlaybackSpeed(speed: Float)
    fun stop()
    fun release()
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onPlayerError(error: PlaybackException) {}
    }

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}
