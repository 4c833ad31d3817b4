/*
 * Adapts a one-argument callback to PrayerUiKt.handlePlaybackTick. Each call converts its argument
 * to a long and passes it last, after the nine captured values, and then returns Unit. The class
 * keeps no state of its own beyond the captured references.
 */
package app.ui2;

import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Forwards each reported position, together with the captured states, to handlePlaybackTick; the
 * states are in handlePlaybackTick's order (duration, position, word index, playing flag, speed index).
 */
public final class SeekCallback implements Function1<Object, Object> {
    public final List queue;
    /**
     * Only forwarded. This class never calls the TextToSpeech instance directly.
     */
    public final android.speech.tts.TextToSpeech tts;
    public final Function2 onPlay;
    public final Function1 onProgress;
    public final MutableLongState audioDurationState;
    public final MutableLongState seekPositionState;
    public final MutableIntState wordIndexState;
    public final MutableState isPlayingState;
    public final MutableIntState speedIndexState;
    /**
     * Stores the references as given, so this callback and whoever built it work on the same state
     * objects.
     */
    public SeekCallback(List queue, android.speech.tts.TextToSpeech tts, Function2 onPlay, Function1 onProgress, MutableLongState audioDurationState, MutableLongState seekPositionState, MutableIntState wordIndexState, MutableState isPlayingState, MutableIntState speedIndexState) { this.queue = queue; this.tts = tts; this.onPlay = onPlay; this.onProgress = onProgress; this.audioDurationState = audioDurationState; this.seekPositionState = seekPositionState; this.wordIndexState = wordIndexState; this.isPlayingState = isPlayingState; this.speedIndexState = speedIndexState; }
    /**
     * p1 must be a Number: 1500 and 1500L give the same position, while null or a non-Number
     * throws before handlePlaybackTick runs.
     */
    @Override public final Object invoke(Object p1) { long position = ((Number) p1).longValue(); PrayerUiKt.handlePlaybackTick(queue, tts, onPlay, onProgress, audioDurationState, seekPositionState, wordIndexState, isPlayingState, speedIndexState, position); return Unit.INSTANCE; }
}
