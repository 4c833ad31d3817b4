package app.ui2

import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.activity.ComponentActivity
import androidx.activity.compose.renderFrame
import androidx.activity.compose.setContent
import androidx.activity.compose.settle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import app.data.remote.PrayerRemoteSource
import app.speech.estimateSpeechDurationMs
import app.text.TextSegment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import supabase.SupabaseClientHolder
import supabase.backend.SupabaseStandIn
import java.util.Locale

/** The reading view: labeledText (prayerPlayer + TextBody) and PlayerScreen, driven through their controls. */
@RunWith(RobolectricTestRunner::class)
class ReadingViewTest {
    // 60 words: 22.8 s of estimated speech at 1.0x, 18.24 s at 1.25x.
    private val words = (0 until 60).map { "p$it" }
    private val text = words.joinToString(" ")
    private lateinit var activity: ComponentActivity

    private fun show(content: @Composable () -> Unit) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content)
        activity.settle()
    }

    private fun SemanticsNode.flatten(): List<SemanticsNode> = listOf(this) + children.flatMap { it.flatten() }
    private fun nodes() = activity.scene!!.semanticsOwners.flatMap { it.rootSemanticsNode.flatten() }
    private fun SemanticsNode.label() = (config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }).joinToString()
    private fun shows(label: String) = nodes().any { it.label() == label }

    /** Presses and releases on the control, without running the looper. */
    private fun press(label: String) {
        val at = nodes().single { it.label() == label }.boundsInRoot.center
        activity.scene!!.sendPointerEvent(PointerEventType.Press, at)
        activity.scene!!.sendPointerEvent(PointerEventType.Release, at)
    }

    /** Clicks, then gives the position polls (every 100 or 150 ms) time to show the result. */
    private fun click(label: String) = press(label).also { activity.renderFrame(150) }

    /** The word TextBody draws at the current word's size (20 sp), if any, once its animation ends (paused). */
    private fun highlighted(): String? = activity.settle().let { nodes() }.filter { it.label().startsWith("p") }.singleOrNull { node ->
        val layout = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        layout[0].layoutInput.style.fontSize == 20.sp
    }?.label()?.trim()

    private fun waitFor(label: String) {
        val until = System.currentTimeMillis() + 5000
        while (!shows(label) && System.currentTimeMillis() < until) { Thread.sleep(5); activity.renderFrame() }
        assertTrue(label, shows(label))
    }

    private fun tts() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
    private fun rate() = ReflectionHelpers.getField<Bundle>(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams").getInt("rate")
    private fun audioUrl(path: String): String {
        SupabaseStandIn.start(RuntimeEnvironment.getApplication())
        SupabaseClientHolder.init(RuntimeEnvironment.getApplication())
        return PrayerRemoteSource().getAudioUrl(path)
    }

    @Test
    fun speechReadsFromTheCurrentWordWhileTheHighlightMovesAndTheControlsSeek() {
        val step = mutableStateOf("step-1")
        show { labeledText(null, text, Modifier, step.value) }
        assertTrue(shows("0:22"))
        press("Reproducir")
        activity.renderFrame()
        activity.renderFrame(1000)
        press("Pausar") // at 1 s, before the clock's next tick
        activity.renderFrame()
        assertEquals(listOf(text), tts().spokenTextList)
        assertEquals(100, rate())
        assertTrue(tts().isStopped)
        assertEquals("p2", highlighted()) // 1 s of 22.8 s over 60 words
        press("Reproducir") // from p2, at 0.76 s
        activity.renderFrame()
        assertEquals(words.drop(2).joinToString(" "), tts().lastSpokenText)
        click("Pausar")
        click("Adelantar 10 segundos")
        assertEquals("p28", highlighted())
        click("Retroceder 10 segundos")
        assertEquals("p2", highlighted())
        click("Adelantar 10 segundos")
        assertTrue(shows("0:10"))
        press("Reproducir")
        assertEquals(words.drop(28).joinToString(" "), tts().lastSpokenText)
        activity.renderFrame()
        press("Velocidad: 1.0x")
        activity.renderFrame()
        assertEquals(words.drop(28).joinToString(" "), tts().lastSpokenText)
        assertEquals(4, tts().spokenTextList.size)
        assertEquals(125, rate())
        click("Pausar")
        assertTrue(shows("Velocidad: 1.25x"))
        click("Ir al final")
        assertNull(highlighted())
        assertEquals(2, nodes().count { it.label() == "0:18" })
        click("Ir al inicio")
        assertEquals("p0", highlighted())
        // Another step (reset key) stops the speech and starts its player afresh.
        press("Reproducir")
        activity.renderFrame()
        step.value = "step-2"
        activity.renderFrame()
        assertTrue(tts().isStopped)
        assertTrue(shows("Reproducir") && shows("0:00") && shows("Velocidad: 1.0x"))
    }

    @Test
    fun recordedAudioPlaysThroughThePlayerWithTheSameControls() {
        show { labeledText(audioUrl("oraciones/padre-nuestro.wav"), text, Modifier, null) }
        waitFor("0:18")
        click("Reproducir")
        activity.renderFrame(2350)
        assertTrue(shows("Pausar"))
        assertTrue(shows("0:02"))
        click("Velocidad: 1.0x")
        activity.renderFrame(4000) // 2.69 s, then 5 s at 1.25x
        click("Pausar")
        assertTrue(shows("0:07"))
        assertEquals("p25", highlighted()) // the last poll while playing: 7.56 to 7.69 s of 18 s over 60 words
        click("Adelantar 10 segundos")
        assertTrue(shows("0:17"))
        click("Retroceder 10 segundos")
        assertTrue(shows("0:07"))
        click("Ir al final")
        assertEquals(2, nodes().count { it.label() == "0:18" })
        click("Ir al inicio")
        assertTrue(shows("0:00"))
        assertTrue(tts().spokenTextList.isEmpty())
    }

    @Test
    fun aMissingRecordingFallsBackToSpeech() {
        show { labeledText(audioUrl("oraciones/gloria.wav"), text, Modifier, null) }
        waitFor("0:22")
        press("Reproducir")
        assertEquals(listOf(text), tts().spokenTextList)
    }

    // PlayerScreen's host is not in the app (nothing reaches PlayerScreen): these states and effects wire
    // its helper classes the way their parameters say.
    private val reported = mutableListOf<Int>()
    private val segments = Regex("\\S+").findAll(text).map { TextSegment(it.value, it.range.first) }.toList()
    private val useTts = mutableStateOf(false)
    private val playing = mutableStateOf(false)
    private val restart = mutableStateOf(false)
    private val position = mutableLongStateOf(0L)
    private val duration = mutableLongStateOf(0L)
    private val ttsSpeed = mutableIntStateOf(1)
    private val wordIndex = mutableIntStateOf(0)

    @Composable
    private fun playerScreen(url: String?) {
        val context = LocalContext.current
        val player = remember { url?.let { ExoPlayer.Builder(context).build() } }
        val tts = remember { TextToSpeech(context, TtsInitListener()) }
        val loading = remember { mutableStateOf(false) }
        val ttsStart = remember { mutableLongStateOf(0L) }
        val estimate = estimateSpeechDurationMs(text, playbackSpeeds[ttsSpeed.intValue])
        val onIndex: (Int) -> Unit = { reported += it }
        DisposableEffect(url) { PlayerSessionEffect(url, player, onIndex, loading, duration, playing, position, estimate, useTts, tts).invoke(this) }
        LaunchedEffect(useTts.value) { ProgressSegmentLoop(player, segments, onIndex, useTts, position, duration, playing).invoke(this) }
        LaunchedEffect(useTts.value, playing.value, estimate) { PositionSyncLoop(estimate, segments, onIndex, useTts, duration, playing, wordIndex, ttsStart, position).invoke(this) }
        val speak = remember { SpeechSequenceSpeaker(text, segments, tts, onIndex, restart, duration, wordIndex, playing, ttsStart, position) }
        PlayerScreen(player, segments, onIndex, useTts, url, estimate, text, tts, speak, loading, position, duration, playing,
            remember { mutableIntStateOf(0) }, ttsSpeed, wordIndex, restart)
    }

    @Test
    fun playerScreenSpeaksFollowsTheSpeechListenerAndSeeks() {
        useTts.value = true
        show { playerScreen(null) }
        press("Reproducir")
        assertEquals(listOf(text), tts().spokenTextList)
        assertEquals(100, rate())
        assertEquals(Locale("es", "MX"), tts().currentLanguage)
        tts().utteranceProgressListener.onStart("prayer-tts")
        tts().utteranceProgressListener.onRangeStart("prayer-tts", text.indexOf("p5 "), text.indexOf("p5 ") + 2, 0)
        assertTrue(playing.value)
        press("Velocidad: 1.0x") // restarts the speech from p5 at 1.25x
        assertEquals(text.substring(text.indexOf("p5 ")), tts().lastSpokenText)
        assertEquals(125, rate())
        // The shadow calls onStart and onDone for each utterance: the stopped one's end is skipped once, the
        // new one's ends playback.
        activity.settle()
        assertFalse(restart.value)
        assertFalse(playing.value)
        assertEquals(listOf(0, 5, 5, -1), reported)
        assertEquals(2, nodes().count { it.label() == "0:18" })
        click("Ir al inicio")
        click("Adelantar 10 segundos")
        click("Retroceder 10 segundos")
        click("Ir al final")
        assertEquals(listOf(0, 32, 0, -1), reported.drop(4))
        assertEquals(59, wordIndex.intValue)
    }

    @Test
    fun playerScreenPlaysTheRecordingAndSwitchesToSpeechAndBack() {
        show { playerScreen(audioUrl("oraciones/padre-nuestro.wav")) }
        waitFor("0:18")
        click("Reproducir")
        activity.renderFrame(3000)
        assertTrue(shows("0:03"))
        assertEquals(10, reported.last()) // the last poll: 3 to 3.15 s of 18 s over 60 segments
        click("Velocidad: 1.0x")
        assertTrue(shows("Velocidad: 1.25x"))
        click("Adelantar 10 segundos")
        assertTrue(shows("0:13"))
        click("Retroceder 10 segundos")
        assertTrue(shows("0:03"))
        click("Ir al final")
        assertFalse(playing.value)
        assertEquals(-1, reported.last())
        click("Ir al inicio")
        assertTrue(shows("0:00"))
        click("Usar voz del dispositivo")
        assertTrue(shows("Velocidad: 1.0x"))
        click("Usar audio grabado")
        assertTrue(shows("Velocidad: 1.25x"))
    }
}
