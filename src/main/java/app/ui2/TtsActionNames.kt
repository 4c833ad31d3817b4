package app.ui2

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

// PlayerScreen's speech actions, joined to the classes that do the work. Both classes also hold
// sign-in and novena branches that need other packages, so this file compiles together with them.

/** Speech play/pause (branch 0 of TtsPlaybackAction), as a click handler. */
fun TtsToggleAction(
    tts: TextToSpeech?, speakFrom: (Int, Float) -> Unit, isPlaying: MutableState<Boolean>, positionMs: MutableLongState,
    durationMs: MutableLongState, wordIndex: MutableIntState, speedIndex: MutableIntState
): () -> Unit {
    val action = TtsPlaybackAction(tts, speakFrom, isPlaying, positionMs, durationMs, wordIndex, speedIndex)
    return { action.d() }
}

/** The switch from speech back to recorded audio (branch 1 of TtsPlaybackAction), as a click handler. */
fun TtsToggleAction(
    tts: TextToSpeech?, player: ExoPlayer?, onSegmentChange: (Int) -> Unit, isPlaying: MutableState<Boolean>,
    useTts: MutableState<Boolean>, positionMs: MutableLongState, durationMs: MutableLongState
): () -> Unit {
    val action = TtsPlaybackAction(tts, player, onSegmentChange, isPlaying, useTts, positionMs, durationMs)
    return { action.d() }
}

/** Speech back to the first word (branch 0). */
typealias TtsRestartAction = TtsStopAction
