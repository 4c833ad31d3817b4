/*
 * Renders the reading view in a Robolectric ComponentActivity and drives it only through its
 * on-screen controls, found by their semantics labels. The helpers read the tree across every
 * semantics owner, press controls with raw pointer events and advance time with renderFrame. They
 * also read the TextToSpeech shadow, including the speech rate taken from its private params
 * bundle. Each test checks the shown position, the highlighted word and what was spoken. The
 * expected values come from the estimated or recorded duration divided over the word count.
 */
package app.ui2

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.renderFrame
import androidx.activity.compose.setContent
import androidx.activity.compose.settle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import app.data.remote.PrayerRemoteSource
import app.ui.prayer2.PrayerStepScreen
import org.junit.Assert.assertEquals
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

/** The reading view: labeledText (prayerPlayer + TextBody) and PlayerScreenHost (PlayerScreen + TextBody), driven through their controls. */
@RunWith(RobolectricTestRunner::class)
class ReadingViewTest {
    // 60 words: 22.8 s of estimated speech at 1.0x, 18.24 s at 1.25x.
    private val words = (0 until 60).map { "p$it" }
    /**
     * Words are joined with single spaces, so character offsets into text can be found with
     * indexOf, as the listener test does.
     */
    private val text = words.joinToString(" ")
    private lateinit var activity: ComponentActivity

    private fun show(content: @Composable () -> Unit) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content)
        activity.settle()
    }

    private fun SemanticsNode.flatten(): List<SemanticsNode> = listOf(this) + children.flatMap { it.flatten() }
    private fun nodes() = activity.scene!!.semanticsOwners.flatMap { it.rootSemanticsNode.flatten() }
    /**
     * Content descriptions and text values are joined with ", ", so a node that carries both
     * matches only the combined "description, text" label.
     */
    private fun SemanticsNode.label() = (config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }).joinToString()
    private fun shows(label: String) = nodes().any { it.label() == label }

    /** Presses and releases on the control, without running the looper. */
    private fun press(label: String) {
        // single throws when the label is missing or appears more than once, so every control
        // pressed this way must have a unique label on screen.
        val at = nodes().single { it.label() == label }.boundsInRoot.center
        activity.scene!!.sendPointerEvent(PointerEventType.Press, at)
        activity.scene!!.sendPointerEvent(PointerEventType.Release, at)
    }

    /** Clicks, then gives the position polls (every 100 or 150 ms) time to show the result. */
    private fun click(label: String) = press(label).also { activity.renderFrame(150) }

    /** The word TextBody draws at the current word's size (20 sp), if any, once its animation ends (paused). */
    private fun highlighted(): String? = activity.settle().let { nodes() }.filter { SemanticsActions.GetTextLayoutResult in it.config }.singleOrNull { node ->
        val layout = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's current layout, whose style gives the
        // font size. singleOrNull yields null when no word, or more than one word, is at 20 sp.
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        layout[0].layoutInput.style.fontSize == 20.sp
    }?.label()?.trim()

    private fun waitFor(label: String) {
        val until = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, rendering a frame every 5 ms so loading can finish; the label
        // doubles as the failure message.
        while (!shows(label) && System.currentTimeMillis() < until) { Thread.sleep(5); activity.renderFrame() }
        assertTrue(label, shows(label))
    }

    private fun tts() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
    /**
     * The rate is read from the private mParams bundle of the last TextToSpeech: 100 at 1.0x and
     * 125 at 1.25x in these tests.
     */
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
        // Before playback the estimated 22.8 s duration shows as 0:22.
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
        // Ten seconds on from p2's start at 0.76 s is 10.76 s, and 10.76 / 0.38 s per word falls
        // in word 28.
        click("Adelantar 10 segundos")
        assertEquals("p28", highlighted())
        click("Retroceder 10 segundos")
        assertEquals("p2", highlighted())
        click("Adelantar 10 segundos")
        // Forward from 0.76 s again gives 10.76 s, floored to 0:10.
        assertTrue(shows("0:10"))
        press("Reproducir")
        assertEquals(words.drop(28).joinToString(" "), tts().lastSpokenText)
        activity.renderFrame()
        press("Velocidad: 1.0x")
        activity.renderFrame()
        // Changing speed while speaking starts a new utterance from the same word, so p28 is
        // spoken again. The four utterances are: the full text, from p2, from p28, and from p28
        // again at rate 125.
        assertEquals(words.drop(28).joinToString(" "), tts().lastSpokenText)
        assertEquals(4, tts().spokenTextList.size)
        assertEquals(125, rate())
        click("Pausar")
        assertTrue(shows("Velocidad: 1.25x"))
        click("Ir al final")
        assertNull(highlighted())
        // At the end, both the position and the 18.24 s duration at 1.25x read 0:18, once each.
        assertEquals(2, nodes().count { it.label() == "0:18" })
        click("Ir al inicio")
        assertEquals("p0", highlighted())
        // Another step (reset key) stops the speech and starts its player afresh.
        press("Reproducir")
        activity.renderFrame()
        val engine = tts()
        step.value = "step-2"
        activity.renderFrame()
        assertTrue(engine.isStopped && engine.isShutdown)
        assertTrue(shows("Reproducir") && shows("0:00") && shows("Velocidad: 1.0x"))
    }

    @Test
    fun recordedAudioPlaysThroughThePlayerWithTheSameControls() {
        show { labeledText(audioUrl("oraciones/padre-nuestro.wav"), text, Modifier, null) }
        // The recording lasts 18 s, which shows as 0:18 only after its duration has loaded, hence
        // the wait.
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
        // 7.69 s plus 10 s is 17.69 s, shown as 0:17.
        assertTrue(shows("0:17"))
        click("Retroceder 10 segundos")
        assertTrue(shows("0:07"))
        click("Ir al final")
        assertEquals(2, nodes().count { it.label() == "0:18" })
        click("Ir al inicio")
        assertTrue(shows("0:00"))
        // Recorded playback never goes through TextToSpeech, so nothing was spoken.
        assertTrue(tts().spokenTextList.isEmpty())
    }

    @Test
    fun aMissingRecordingFallsBackToSpeech() {
        show { labeledText(audioUrl("oraciones/gloria.wav"), text, Modifier, null) }
        // No recording plays from gloria.wav, so the duration falls back to the 22.8 s speech
        // estimate.
        waitFor("0:22")
        press("Reproducir")
        assertEquals(listOf(text), tts().spokenTextList)
    }

    @Test
    fun playerScreenSpeaksFollowsTheSpeechListenerAndSeeks() {
        show { PlayerScreenHost(null, text) }
        press("Reproducir")
        assertEquals(listOf(text), tts().spokenTextList)
        assertEquals(100, rate())
        assertEquals(Locale("es", "MX"), tts().currentLanguage)
        tts().utteranceProgressListener.onStart("prayer-tts")
        // Searching for "p5 " with its trailing space cannot match p50 to p59. The reported range
        // marks p5 as the word being spoken.
        tts().utteranceProgressListener.onRangeStart("prayer-tts", text.indexOf("p5 "), text.indexOf("p5 ") + 2, 0)
        press("Velocidad: 1.0x") // restarts the speech from p5 at 1.25x
        assertEquals(text.substring(text.indexOf("p5 ")), tts().lastSpokenText)
        assertEquals(125, rate())
        // The shadow calls onStart and onDone for each utterance: the stopped one's end is skipped once, the
        // new one's ends playback.
        assertNull(highlighted())
        assertTrue(shows("Reproducir"))
        assertEquals(2, nodes().count { it.label() == "0:18" })
        click("Ir al inicio")
        assertEquals("p0", highlighted())
        click("Adelantar 10 segundos")
        // At 1.25x a word takes 0.304 s, so 10 s from p0 lands in word 32 (10 / 0.304 ≈ 32.9), not
        // the 28 seen at 1.0x.
        assertEquals("p32", highlighted())
        click("Retroceder 10 segundos")
        assertEquals("p0", highlighted())
        click("Ir al final")
        assertNull(highlighted())
    }

    @Test
    fun aWholePrayerPlaysItsRecordingAndSwitchesToTheDevicesVoiceAndBack() {
        // Called only to start SupabaseStandIn and initialise the client holder before the screen
        // loads; the returned URL is discarded.
        audioUrl("")
        show { PrayerStepScreen("padre-nuestro", onBack = {}) }
        waitFor("0:18")
        click("Reproducir")
        activity.renderFrame(3000)
        click("Pausar")
        assertTrue(shows("0:03"))
        assertEquals("tu", highlighted()) // the last poll while playing: 3 to 3.15 s of 18 s over 57 words
        click("Velocidad: 1.0x")
        assertTrue(shows("Velocidad: 1.25x"))
        click("Adelantar 10 segundos")
        assertTrue(shows("0:13"))
        click("Retroceder 10 segundos")
        assertTrue(shows("0:03"))
        click("Ir al final")
        assertNull(highlighted())
        click("Ir al inicio")
        assertTrue(shows("0:00"))
        click("Usar voz del dispositivo")
        // Each voice keeps its own speed: the device voice shows 1.0x, and switching back to the
        // recording shows the 1.25x chosen for it.
        assertTrue(shows("Velocidad: 1.0x"))
        press("Reproducir")
        // The device voice speaks the prayer's own text rather than the generated words, so only
        // its opening is checked.
        assertTrue(tts().lastSpokenText.startsWith("Padre nuestro, que estás"))
        click("Usar audio grabado")
        assertTrue(shows("Velocidad: 1.25x"))
    }
}
