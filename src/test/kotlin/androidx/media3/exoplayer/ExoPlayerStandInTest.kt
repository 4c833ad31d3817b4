package androidx.media3.exoplayer

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExoPlayerStandInTest {
    private val states = mutableListOf<Int>()
    private var error: PlaybackException? = null
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) { states += playbackState }
        override fun onPlayerError(error: PlaybackException) { this@ExoPlayerStandInTest.error = error }
    }

    private fun prepared(uri: String): ExoPlayer {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        player.addListener(listener)
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        val until = System.currentTimeMillis() + 5000
        while (player.playbackState == Player.STATE_BUFFERING && System.currentTimeMillis() < until) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return player
    }

    @Test
    fun servedWavGivesItsDurationAndPlaysToTheEnd() {
        // 1.5 s of 8 kHz mono 16-bit silence: 16000 bytes a second.
        val wav = ByteBuffer.allocate(44 + 24000).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + 24000).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(24000).array()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/a.wav") { it.sendResponseHeaders(200, wav.size.toLong()); it.responseBody.use { out -> out.write(wav) } }
        server.start()
        try {
            val player = prepared("http://127.0.0.1:${server.address.port}/a.wav")
            assertEquals(1500L, player.duration)
            player.play()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            assertEquals(1000L, player.currentPosition)
            assertTrue(player.isPlaying)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            assertFalse(player.isPlaying)
            assertEquals(1500L, player.currentPosition)
            assertEquals(listOf(Player.STATE_BUFFERING, Player.STATE_READY, Player.STATE_ENDED), states)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun missingFileReportsAnError() {
        val player = prepared(File("no-such.wav").toURI().toString())
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(PlaybackException.ERROR_CODE_IO_UNSPECIFIED, error?.errorCode)
    }
}
