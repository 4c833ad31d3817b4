package app.ui2;

import android.speech.tts.TextToSpeech;
import app.auth2.LoginCoroutine;
import app.data.remote.PrayerRemoteSource;
import talretro.NovenaStartCoroutine;
import java.util.List;

/**
 * The TextToSpeech constructor always gives branch 0; the other constructor sets it explicitly,
 * where 1 launches LoginCoroutine and any other value launches NovenaStartCoroutine.
 */
public final class TtsStopAction implements a4.a_2 {
    public final int branch;
    public final Object tts;
    public final K.b0_2 isPlayingState;
    public final Object onFinished;
    public final Object queue;
    public final K.b0_2 positionState;
    public final K.b0_2 durationState;
    public TtsStopAction(x5.c_2 tts, K.b0_2 isPlayingState, Object onFinished, Object queue, K.b0_2 positionState, K.b0_2 durationState, int branch) { this.branch = branch; this.tts = tts; this.isPlayingState = isPlayingState; this.onFinished = onFinished; this.queue = queue; this.positionState = positionState; this.durationState = durationState; }
    public TtsStopAction(TextToSpeech tts, a4.k_2 onFinished, List queue, K.b0_2 isPlayingState, K.f0_2 positionState, K.g0_2 durationState) { this.branch = 0; this.tts = tts; this.onFinished = onFinished; this.queue = queue; this.isPlayingState = isPlayingState; this.positionState = positionState; this.durationState = durationState; }
    @Override public final Object d() {
        switch (branch) {
            case 0: {
                K.b0_2 is = isPlayingState;
                // Speech is stopped only while playing, but the flag, word index and position are
                // reset regardless.
                if (PrayerUiKt.isSelected(is)) ((TextToSpeech) tts).stop();
                is.setValue(Boolean.FALSE);
                PrayerUiKt.setWordIndex(0, (K.f0_2) positionState);
                PrayerUiKt.setPlaybackPosition((K.g0_2) durationState, 0L);
                // An empty queue reports -1 instead of index 0.
                Integer index = ((List) queue).isEmpty() ? -1 : 0;
                ((a4.k_2) onFinished).invoke(index);
                return N3.B_2.a;
            }
            case 1: {
                K.b0_2 is = isPlayingState;
                // In branch 1, queue holds the password state and onFinished the a4.o_2 callback.
                K.b0_2 s_password = (K.b0_2) queue;
                K.b0_2 s_error = positionState;
                K.b0_2 s_isLoading = durationState;
                a4.o_2 callback = (a4.o_2) onFinished;
                LoginCoroutine coroutine = new LoginCoroutine(is, callback, s_password, s_error, s_isLoading, null);
                s5.C_2.t((x5.c_2) tts, null, null, coroutine, 3);
                return N3.B_2.a;
            }
            default: {
                // isPlayingState is cleared synchronously, before NovenaStartCoroutine is
                // launched.
                isPlayingState.setValue(Boolean.FALSE);
                String novenaId = (String) queue;
                K.f0_2 stepState = (K.f0_2) positionState;
                K.b0_2 s_error = durationState;
                PrayerRemoteSource repository = (PrayerRemoteSource) onFinished;
                NovenaStartCoroutine coroutine = new NovenaStartCoroutine(repository, novenaId, stepState, s_error, null);
                s5.C_2.t((x5.c_2) tts, null, null, coroutine, 3);
                return N3.B_2.a;
            }
        }
    }
}
