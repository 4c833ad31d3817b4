/*
 * Moves playback by a fixed step of 10000 ms in a direction chosen by branch. The target is
 * computed from the current positionState value and handed to PrayerUiKt.handlePlaybackTick,
 * together with the queue, the TextToSpeech instance, both callbacks and the states. No clamping
 * happens here, so the target can be negative or past the duration, and whatever
 * handlePlaybackTick does with such a value decides the outcome.
 */
package app.ui2;

import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SkipSecondsAction implements a4.a_2 {
    public final int branch;
    public final MutableLongState positionState;
    public final List queue;
    public final android.speech.tts.TextToSpeech tts;
    public final Function2 onPlay;
    public final Function1 onProgress;
    public final MutableLongState durationState;
    /**
     * This int state fills the third state slot of handlePlaybackTick, the slot SeekCallback fills
     * with wordIndexState. currentIndexState likewise fills the slot SeekCallback uses for
     * speedIndexState.
     */
    public final MutableIntState isSeekingState;
    public final MutableState isPlayingState;
    public final MutableIntState currentIndexState;
    public SkipSecondsAction(MutableLongState positionState, List queue, android.speech.tts.TextToSpeech tts, Function2 onPlay, Function1 onProgress, MutableLongState durationState, MutableIntState isSeekingState, MutableState isPlayingState, MutableIntState currentIndexState, int branch) { this.branch = branch; this.positionState = positionState; this.queue = queue; this.tts = tts; this.onPlay = onPlay; this.onProgress = onProgress; this.durationState = durationState; this.isSeekingState = isSeekingState; this.isPlayingState = isPlayingState; this.currentIndexState = currentIndexState; }
    // Branch 0 rewinds by 10 seconds, any other branch skips ahead by 10 seconds
    @Override public final Object d() {
        switch (branch) {
            case 0: {
                // positionState is read for the target and also passed on as handlePlaybackTick's
                // position state, so the step always counts from the value held before this call.
                MutableLongState s_position = positionState;
                // Example: at 4000 ms the rewind target is -6000 ms, which is passed on unchanged.
                long target = s_position.getLongValue() - 10000L;
                PrayerUiKt.handlePlaybackTick(queue, tts, onPlay, onProgress, durationState, s_position, isSeekingState, isPlayingState, currentIndexState, target);
                return Unit.INSTANCE;
            }
            default: {
                MutableLongState s_position = positionState;
                // Example: at 55000 ms the target is 65000 ms, even when the duration is 60000 ms.
                long target = s_position.getLongValue() + 10000L;
                PrayerUiKt.handlePlaybackTick(queue, tts, onPlay, onProgress, durationState, s_position, isSeekingState, isPlayingState, currentIndexState, target);
                return Unit.INSTANCE;
            }
        }
    }
}
