/*
 * Speaks the text from the start offset of a given segment at a given rate. The remaining text is
 * split into chunks for a new SpeechProgressListener, which gets the shared state holders so its
 * callbacks can update segment, play flag, timing and position. The current segment is then set
 * and reported, and the whole remaining text goes to the TTS engine.
 */
package app.ui2

import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.speech.splitIntoChunks
import app.text.TextSegment
import java.util.Locale

class SpeechSequenceSpeaker(
    private val text: String,
    private val segments: List<TextSegment>,
    private val tts: TextToSpeech,
    private val onSegmentChange: (Int) -> Unit,
    // Set while speech is restarted on purpose, so the listener skips the stopped utterance's end.
    private val restartRequested: MutableState<Boolean>,
    private val durationMs: MutableLongState,
    private val currentIndex: MutableIntState,
    private val isPlaying: MutableState<Boolean>,
    private val ttsStartMs: MutableLongState,
    private val positionMs: MutableLongState
) : (Int, Float) -> Unit {
    override fun invoke(index: Int, speed: Float) {
        if (text.isBlank()) {
            return
        }
        // An index outside segments falls back to offset 0. For example, index 5 with 3 segments
        // speaks the whole text, yet index 5 is still stored and reported as current.
        val startIndex = segments.getOrNull(index)?.start ?: 0
        // A start offset beyond the text length makes substring throw.
        val speechText = text.substring(startIndex)
        val chunks = splitIntoChunks(speechText)
        tts.setLanguage(Locale("es", "MX"))
        tts.setSpeechRate(speed)
        // Setting a listener replaces the previous one, so only this call's chunks and index drive
        // progress updates.
        tts.setOnUtteranceProgressListener(
            SpeechProgressListener(
                isPlaying,
                ttsStartMs,
                chunks,
                index,
                onSegmentChange,
                currentIndex,
                restartRequested,
                durationMs,
                positionMs
            )
        )
        setSegmentIndex(index, currentIndex)
        onSegmentChange(index)
        // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, which drops whatever is speaking or queued.
        // The same utterance id goes in the params bundle and as the id argument.
        tts.speak(speechText, 0, Bundle().apply { putString("utteranceId", "prayer-tts") }, "prayer-tts")
    }
}
