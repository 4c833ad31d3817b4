/*
 * Three behaviours behind one action, selected by branch. Branch 0 stops a TextToSpeech when
 * PrayerUiKt.isSelected is true for the playing state, clears that flag, resets word index and
 * position to 0, and reports a start index to a callback. Branch 1 builds a LoginCoroutine from
 * the stored states and callback. Any other branch sets isPlayingState to FALSE and builds a
 * NovenaStartCoroutine. Both coroutines are handed, with the scope in tts, to s5.C_2.t.
 */
package app.ui2;

import android.speech.tts.TextToSpeech;
import app.auth2.LoginCoroutine;
import app.data.remote.PrayerRemoteSource;
import talretro.NovenaStartCoroutine;
import java.util.List;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableIntState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class TtsStopAction implements a4.a_2 {
    public final int branch;
    public final Object tts;
    public final MutableState isPlayingState;
    public final Object onFinished;
    public final Object queue;
    public final MutableState positionState;
    public final MutableState durationState;
    /**
     * General constructor with a caller-chosen branch. tts must be a CoroutineScope, which fits
     * the casts in branch 1 and the default case.
     */
    public TtsStopAction(CoroutineScope tts, MutableState isPlayingState, Object onFinished, Object queue, MutableState positionState, MutableState durationState, int branch) { this.branch = branch; this.tts = tts; this.isPlayingState = isPlayingState; this.onFinished = onFinished; this.queue = queue; this.positionState = positionState; this.durationState = durationState; }
    /**
     * Branch 0 constructor. positionState carries the word-index int state and durationState the
     * position long state, matching the casts in case 0.
     */
    public TtsStopAction(TextToSpeech tts, Function1 onFinished, List queue, MutableState isPlayingState, MutableIntState positionState, MutableLongState durationState) { this.branch = 0; this.tts = tts; this.onFinished = onFinished; this.queue = queue; this.isPlayingState = isPlayingState; this.positionState = positionState; this.durationState = durationState; }
    @Override public final Object d() {
        switch (branch) {
            case 0: {
                MutableState is = isPlayingState;
                // stop is called only when the check is true, but the flag is set FALSE either
                // way, so calling this on idle playback still resets everything.
                if (PrayerUiKt.isSelected(is)) ((TextToSpeech) tts).stop();
                is.setValue(Boolean.FALSE);
                PrayerUiKt.setWordIndex(0, (MutableIntState) positionState);
                PrayerUiKt.setPlaybackPosition((MutableLongState) durationState, 0L);
                // Example: a five-item queue reports 0, and an empty queue reports -1.
                Integer index = ((List) queue).isEmpty() ? -1 : 0;
                ((Function1) onFinished).invoke(index);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState is = isPlayingState;
                // In branch 1, queue holds the password state and onFinished the Function3 callback.
                MutableState s_password = (MutableState) queue;
                MutableState s_error = positionState;
                MutableState s_isLoading = durationState;
                Function3 callback = (Function3) onFinished;
                // The coroutine gets isPlayingState first, then the callback, the password state,
                // the error state and the loading state.
                LoginCoroutine coroutine = new LoginCoroutine(is, callback, s_password, s_error, s_isLoading, null);
                s5.C_2.t((CoroutineScope) tts, null, null, coroutine, 3);
                return Unit.INSTANCE;
            }
            default: {
                // The flag is cleared before the coroutine is built and before s5.C_2.t is called.
                isPlayingState.setValue(Boolean.FALSE);
                // Here queue holds the novena id String, positionState the step int state,
                // durationState the error state and onFinished the PrayerRemoteSource.
                String novenaId = (String) queue;
                MutableIntState stepState = (MutableIntState) positionState;
                MutableState s_error = durationState;
                PrayerRemoteSource repository = (PrayerRemoteSource) onFinished;
                NovenaStartCoroutine coroutine = new NovenaStartCoroutine(repository, novenaId, stepState, s_error, null);
                s5.C_2.t((CoroutineScope) tts, null, null, coroutine, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
