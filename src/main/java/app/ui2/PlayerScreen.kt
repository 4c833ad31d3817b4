/*
 * Builds a prayer player screen that plays either a recorded track through ExoPlayer or the text
 * through the device's speech engine. PlayerScreenHost owns all playback state as remembered
 * Compose state, splits the text into segments, and hands that state to a session effect and two
 * loops. PlayerScreen reads the same state to pick which controls to show, and wraps each button
 * in a remembered action object built over those state objects. onSegmentChange is given to the
 * effects, the speaker and PlayerScreen, and it is the only writer of the index that TextBody
 * highlights.
 */
package app.ui2

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.common.CapturedAction
import app.playback.PlaybackSentenceAction
import app.player.PlayerStateAction
import app.speech.estimateSpeechDurationMs
import app.speech.splitIntoChunks
import app.text.TextSegment

/**
 * Shows the audio controls when the track is selected, present and loaded, and shows the speech
 * controls when speech is selected or there is no URL. Each mode switch button appears only while
 * its own mode is active.
 */
@Composable
fun PlayerScreen(
    player: ExoPlayer?,
    alignedSentences: List<*>,
    onJumpToActiveSentence: (Int) -> Unit,
    useTts: MutableState<Boolean>,
    audioUrl: String?,
    durationMs: Long,
    prayerText: String,
    tts: TextToSpeech?,
    speakFromSentence: (Int, Float) -> Unit,
    isLoading: MutableState<Boolean>,
    seekPositionMs: MutableLongState,
    totalDurationMs: MutableLongState,
    isPlaying: MutableState<Boolean>,
    audioSpeedIndex: MutableIntState,
    playbackSpeedIndex: MutableIntState,
    ttsSentenceIndex: MutableIntState,
    ttsRestartRequested: MutableState<Boolean>
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The spinner appears only in audio mode, so speech mode never shows it even while
        // isLoading is true.
        if (isLoading.value && !useTts.value) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                Text(
                    text = "Cargando audio...",
                    modifier = Modifier.padding(start = 12.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Audio track controls
        if (!useTts.value && player != null && !isLoading.value) {
            val position = seekPositionMs.longValue
            val duration = totalDurationMs.longValue
            val playing = isPlaying.value
            val hasDuration = totalDurationMs.longValue > 0L
            val speedLabel = audioSpeeds[audioSpeedIndex.intValue].toString()
            // Each action is remembered against the keys listed, so it is rebuilt when the player
            // or sentence data change. The state objects it captures are not keys, so it keeps the
            // ones it was first built with.
            val onPlayPause = remember(player) { CapturedAction(7, player) }
            val onSeek = remember(player, alignedSentences, onJumpToActiveSentence) {
                AudioSeekAction(player, alignedSentences, onJumpToActiveSentence, totalDurationMs, seekPositionMs, 0)
            }
            val onRewind = remember(player) { PlayerStateAction(player, 3, seekPositionMs) }
            val onFastForward = remember(player) { PlayerJumpAction(player, totalDurationMs, seekPositionMs, 1) }
            val onPreviousSentence = remember(player, onJumpToActiveSentence, alignedSentences) {
                SentenceJumpAction(player, onJumpToActiveSentence, alignedSentences, seekPositionMs, 0)
            }
            val onNextSentence = remember(player, onJumpToActiveSentence) {
                PlaybackSentenceAction(player, onJumpToActiveSentence, totalDurationMs, seekPositionMs, isPlaying)
            }
            val onSpeedClick = remember(player) { PlayerStateAction(player, 2, audioSpeedIndex) }
            audioPlayer(
                position, duration, playing, hasDuration, speedLabel, onPlayPause, onSeek, onRewind,
                onFastForward, onPreviousSentence, onNextSentence, onSpeedClick, null
            )
            val onSwitchMode = remember(useTts) { ToggleStateAction(useTts, 0) }
            Button(
                onClick = onSwitchMode,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                shape = RoundedCornerShape(12.dp),
                colors = playerButtonColors(),
                content = PlayerScreenContent.audioModeButtonContent
            )
        }

        // Text-to-speech controls
        if (useTts.value || audioUrl == null || audioUrl.isBlank()) {
            // The speech controls hide while audio is loading in audio mode, but stay up whenever
            // speech is selected.
            if (!isLoading.value || useTts.value) {
                val position = seekPositionMs.longValue
                // The larger of the measured and estimated durations is used. A measured 0 with an
                // estimate of 90000 therefore shows 90000.
                val duration = totalDurationMs.longValue.coerceAtLeast(durationMs)
                val playing = isPlaying.value
                // In speech mode, the flag passed in the hasDuration slot is whether there is any
                // non-blank text.
                val hasText = !prayerText.isBlank()
                val speedLabel = playbackSpeeds[playbackSpeedIndex.intValue].toString()
                val onPlayPause = remember(tts, speakFromSentence) {
                    TtsToggleAction(tts, speakFromSentence, isPlaying, seekPositionMs, totalDurationMs, ttsSentenceIndex, playbackSpeedIndex)
                }
                val onSeek = remember(alignedSentences, tts, speakFromSentence, onJumpToActiveSentence) {
                    TtsSeekAction(alignedSentences, tts, speakFromSentence, onJumpToActiveSentence, totalDurationMs, seekPositionMs, ttsSentenceIndex, isPlaying, playbackSpeedIndex)
                }
                val onRewind = remember(alignedSentences, tts, speakFromSentence, onJumpToActiveSentence) {
                    TtsSentenceJumpAction(seekPositionMs, alignedSentences, tts, speakFromSentence, onJumpToActiveSentence, totalDurationMs, ttsSentenceIndex, isPlaying, playbackSpeedIndex, 0)
                }
                val onFastForward = remember(alignedSentences, tts, speakFromSentence, onJumpToActiveSentence) {
                    TtsSentenceJumpAction(seekPositionMs, alignedSentences, tts, speakFromSentence, onJumpToActiveSentence, totalDurationMs, ttsSentenceIndex, isPlaying, playbackSpeedIndex, 1)
                }
                val onPreviousSentence = remember(tts, onJumpToActiveSentence, alignedSentences) {
                    TtsRestartAction(tts, onJumpToActiveSentence, alignedSentences, isPlaying, ttsSentenceIndex, seekPositionMs)
                }
                val onNextSentence = remember(tts, durationMs, alignedSentences, onJumpToActiveSentence) {
                    TtsSkipAction(tts, durationMs, alignedSentences, onJumpToActiveSentence, isPlaying, totalDurationMs, seekPositionMs, ttsSentenceIndex)
                }
                // Also keyed on the text, because the speed handler re-estimates the duration from
                // it.
                val onSpeedClick = remember(prayerText, tts, speakFromSentence) {
                    ActionDispatcher(prayerText, tts, speakFromSentence, playbackSpeedIndex, totalDurationMs, isPlaying, ttsRestartRequested, ttsSentenceIndex)
                }
                audioPlayer(
                    position, duration, playing, hasText, speedLabel, onPlayPause, onSeek, onRewind,
                    onFastForward, onPreviousSentence, onNextSentence, onSpeedClick, null
                )
            }
            // The first bracket is implied by the rest, so this reduces to a non-blank URL with
            // speech selected and nothing loading. As a result, the switch back to audio exists
            // only when there is a track.
            if ((useTts.value || audioUrl == null || audioUrl.isBlank() || isLoading.value) && audioUrl != null &&
                !audioUrl.isBlank() && useTts.value && !isLoading.value
            ) {
                val onSwitchMode = remember(tts, useTts, player, onJumpToActiveSentence) {
                    TtsToggleAction(tts, player, onJumpToActiveSentence, isPlaying, useTts, seekPositionMs, totalDurationMs)
                }
                Button(
                    onClick = onSwitchMode,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = playerButtonColors(),
                    content = PlayerScreenContent.ttsModeButtonContent
                )
            }
        }
    }
}

/**
 * PlayerScreen's host for a prayer read as a whole: the player when there is a URL, the device's
 * voice, and the text under the controls with the word PlayerScreen reports.
 */
@Composable
fun PlayerScreenHost(audioUrl: String?, text: String) {
    val context = LocalContext.current
    // A player is built only for a non-blank URL and is rebuilt when the URL changes. With no URL
    // it stays null, and the audio block never shows.
    val player = remember(audioUrl) { if (!audioUrl.isNullOrBlank()) ExoPlayer.Builder(context).build() else null }
    val tts = remember(audioUrl) { TextToSpeech(context, TtsInitListener()) }
    // Each chunk range becomes a segment holding its text and start offset, so range 0..4 over
    // "Hola. Amén" gives "Hola." at 0.
    val segments = remember(text) { splitIntoChunks(text).map { TextSegment(text.substring(it), it.first) } }
    // Speech is the starting mode only when there is no URL.
    val useTts = remember(audioUrl) { mutableStateOf(audioUrl.isNullOrBlank()) }
    val isLoading = remember { mutableStateOf(false) }
    val isPlaying = remember { mutableStateOf(false) }
    val restartRequested = remember { mutableStateOf(false) }
    val positionMs = remember { mutableLongStateOf(0L) }
    val durationMs = remember { mutableLongStateOf(0L) }
    val ttsStartMs = remember { mutableLongStateOf(0L) }
    val audioSpeedIndex = remember { mutableIntStateOf(0) }
    val playbackSpeedIndex = remember { mutableIntStateOf(1) }
    val ttsSentenceIndex = remember { mutableIntStateOf(0) }
    // Stays at -1 until a segment callback first reports an index.
    val wordIndex = remember { mutableIntStateOf(-1) }
    // Remembered once so its identity stays fixed. It is a key of several remembered actions in
    // PlayerScreen, and a new lambda on each composition would rebuild them all.
    val onSegmentChange: (Int) -> Unit = remember { { wordIndex.intValue = it } }
    // Recomputed on each composition from the current speed. It is used as a key below, so the
    // position loop restarts when the speed changes.
    val ttsDurationMs = estimateSpeechDurationMs(text, playbackSpeeds[playbackSpeedIndex.intValue])
    // Runs again when the URL changes, after the earlier run's dispose callback.
    DisposableEffect(audioUrl) {
        PlayerSessionEffect(audioUrl, player, onSegmentChange, isLoading, durationMs, isPlaying, positionMs, ttsDurationMs, useTts, tts)(this)
    }
    // Restarted whenever the player instance or the selected mode changes.
    LaunchedEffect(player, useTts.value) {
        ProgressSegmentLoop(player, segments, onSegmentChange, useTts, positionMs, durationMs, isPlaying)(this)
    }
    // Restarted when the mode, play state or estimated duration changes, so a speed change or a
    // pause resets the sync loop.
    LaunchedEffect(useTts.value, isPlaying.value, ttsDurationMs) {
        PositionSyncLoop(ttsDurationMs, segments, onSegmentChange, useTts, durationMs, isPlaying, ttsSentenceIndex, ttsStartMs, positionMs)(this)
    }
    // Rebuilt only for new text or a new engine. It is the function the speed handler calls to
    // resume speech.
    val speakFromSentence = remember(text, tts) {
        SpeechSequenceSpeaker(text, segments, tts, onSegmentChange, restartRequested, durationMs, ttsSentenceIndex, isPlaying, ttsStartMs, positionMs)
    }
    Column {
        PlayerScreen(
            player, segments, onSegmentChange, useTts, audioUrl, ttsDurationMs, text, tts, speakFromSentence, isLoading,
            positionMs, durationMs, isPlaying, audioSpeedIndex, playbackSpeedIndex, ttsSentenceIndex, restartRequested
        )
        // Draws the text below the controls with the current segment index.
        TextBody(text, wordIndex.intValue)
    }
}
