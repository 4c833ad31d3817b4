package androidx.media3.exoplayer

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.data.remote.PrayerRemoteSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import supabase.SupabaseClientHolder
import supabase.backend.SupabaseStandIn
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
    fun seededWavGivesItsDurationAndPlaysToTheEnd() {
        val context = RuntimeEnvironment.getApplication()
        SupabaseStandIn.start(context)
        SupabaseClientHolder.init(context)
        // The seed gives oraciones/padre-nuestro.wav 18 s.
        val player = prepared(PrayerRemoteSource().getAudioUrl("oraciones/padre-nuestro.wav"))
        assertEquals(18_000L, player.duration)
        player.setPlaybackSpeed(2f)
        player.play()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(10_000L, player.currentPosition)
        assertTrue(player.isPlaying)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertFalse(player.isPlaying)
        assertEquals(18_000L, player.currentPosition)
        assertEquals(listOf(Player.STATE_BUFFERING, Player.STATE_READY, Player.STATE_ENDED), states)
    }

    @Test
    fun missingFileReportsAnError() {
        // oraciones/gloria.wav has an audio row but no stored file.
        val context = RuntimeEnvironment.getApplication()
        SupabaseStandIn.start(context)
        SupabaseClientHolder.init(context)
        val player = prepared(PrayerRemoteSource().getAudioUrl("oraciones/gloria.wav"))
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(PlaybackException.ERROR_CODE_IO_UNSPECIFIED, error?.errorCode)
    }
}
