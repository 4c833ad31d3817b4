// Device stand-in for Media3's ExoPlayerImpl (not served), without sound. prepare() reads the media item's
// WAV header (http(s), file: URI or path) on a background thread to learn its duration; the result, like
// every listener callback, arrives on the looper of the thread that built the player (the main thread).
// While playing, the position moves with android.os.SystemClock at the playback speed; at the end the
// state becomes STATE_ENDED. A media item that can't be read reports onPlayerError, then STATE_IDLE.
package androidx.media3.exoplayer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.net.URI
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.concurrent.thread
import kotlin.math.ceil

internal class ExoPlayerImpl : ExoPlayer {
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private val listeners = CopyOnWriteArraySet<Player.Listener>()
    private var mediaItem: MediaItem? = null
    private var loads = 0
    private var playWhenReady = false
    private var speed = 1f
    private var positionMs = 0L
    private var anchorMs = 0L
    private val ending = Runnable { change(Player.STATE_ENDED) { positionMs = duration } }

    override var playbackState = Player.STATE_IDLE
        private set
    override var duration = UNKNOWN
        private set
    override val isPlaying get() = playWhenReady && playbackState == Player.STATE_READY
    override val currentPosition: Long
        get() = if (!isPlaying) positionMs
        else minOf(duration, positionMs + ((SystemClock.elapsedRealtime() - anchorMs) * speed).toLong())

    override fun setMediaItem(mediaItem: MediaItem) {
        this.mediaItem = mediaItem
        change { positionMs = 0L; duration = UNKNOWN }
        if (playbackState != Player.STATE_IDLE) load()
    }

    override fun prepare() {
        if (playbackState == Player.STATE_IDLE) load()
    }

    override fun play() = change { playWhenReady = true }
    override fun pause() = change { playWhenReady = false }
    override fun setPlaybackSpeed(speed: Float) = change { this.speed = speed }

    override fun seekTo(positionMs: Long) {
        val state = if (playbackState == Player.STATE_ENDED) Player.STATE_READY else playbackState
        change(state) { this.positionMs = if (duration >= 0) positionMs.coerceIn(0L, duration) else positionMs.coerceAtLeast(0L) }
    }

    override fun stop() {
        loads++
        change(Player.STATE_IDLE)
    }

    override fun release() {
        loads++
        positionMs = currentPosition
        playWhenReady = false
        playbackState = Player.STATE_IDLE
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
    }

    override fun addListener(listener: Player.Listener) { listeners.add(listener) }
    override fun removeListener(listener: Player.Listener) { listeners.remove(listener) }

    private fun load() {
        val item = mediaItem ?: return change(Player.STATE_ENDED)
        val load = ++loads
        change(Player.STATE_BUFFERING)
        thread(isDaemon = true, name = "ExoPlayer stand-in") {
            val result = try {
                readWavDurationMs(item.uri)
            } catch (e: PlaybackException) {
                e
            } catch (e: Exception) {
                PlaybackException("Source error", e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED)
            }
            handler.post {
                if (load != loads) return@post
                if (result is PlaybackException) {
                    listeners.forEach { it.onPlayerError(result) }
                    change(Player.STATE_IDLE)
                } else {
                    change(Player.STATE_READY) { duration = result as Long }
                }
            }
        }
    }

    // Freezes the position, applies the change, then restarts the clock, schedules the end and tells
    // listeners: the playback state first, then isPlaying, as Media3 does.
    private fun change(state: Int = playbackState, block: () -> Unit = {}) {
        val wasPlaying = isPlaying
        positionMs = currentPosition
        block()
        anchorMs = SystemClock.elapsedRealtime()
        val stateChanged = state != playbackState
        playbackState = state
        handler.removeCallbacks(ending)
        if (isPlaying) handler.postDelayed(ending, ceil((duration - positionMs) / speed.toDouble()).toLong())
        if (stateChanged) listeners.forEach { it.onPlaybackStateChanged(state) }
        if (isPlaying != wasPlaying) listeners.forEach { it.onIsPlayingChanged(isPlaying) }
    }

    /**
     * Only a RIFF/WAVE header is understood, and any other container fails with
     * ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED, whereas Media3 extracts many formats. The duration
     * is the data chunk's size divided by the fmt byte rate, so 88200 bytes at 44100 bytes per
     * second gives 2000 ms.
     */
    private fun readWavDurationMs(uri: String): Long {
        val stream = when {
            uri.startsWith("http://") || uri.startsWith("https://") -> URI(uri).toURL().openStream()
            uri.startsWith("file:") -> FileInputStream(File(URI(uri)))
            else -> FileInputStream(uri)
        }
        DataInputStream(stream.buffered()).use { data ->
            fun tag() = String(ByteArray(4).also { data.readFully(it) }, Charsets.US_ASCII)
            fun uint32() = Integer.reverseBytes(data.readInt()).toLong() and 0xffffffffL
            val riff = tag()
            uint32()
            if (riff != "RIFF" || tag() != "WAVE") throw unsupported()
            var byteRate = 0L
            while (true) {
                val chunk = tag()
                val size = uint32()
                when (chunk) {
                    "fmt " -> {
                        data.skipNBytes(8)
                        byteRate = uint32()
                        data.skipNBytes(size - 12 + (size and 1))
                    }
                    "data" -> return if (byteRate > 0) size * 1000 / byteRate else throw unsupported()
                    else -> data.skipNBytes(size + (size and 1))
                }
            }
        }
    }

    private fun unsupported() =
        PlaybackException("Not a WAV file", null, PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED)

    private companion object {
        /** Media3's C.TIME_UNSET. */
        const val UNKNOWN = Long.MIN_VALUE + 1
    }
}
