package app.ui2;

import java.util.List;

/**
 * Both branches read the current position from positionState and hand the shifted target to
 * handlePlaybackTick.
 */
public final class SkipSecondsAction implements a4.a_2 {
    public final int branch;
    public final K.g0_2 positionState;
    public final List queue;
    public final android.speech.tts.TextToSpeech tts;
    public final a4.n_2 onPlay;
    public final a4.k_2 onProgress;
    public final K.g0_2 durationState;
    public final K.f0_2 isSeekingState;
    public final K.b0_2 isPlayingState;
    public final K.f0_2 currentIndexState;
    public SkipSecondsAction(K.g0_2 positionState, List queue, android.speech.tts.TextToSpeech tts, a4.n_2 onPlay, a4.k_2 onProgress, K.g0_2 durationState, K.f0_2 isSeekingState, K.b0_2 isPlayingState, K.f0_2 currentIndexState, int branch) { this.branch = branch; this.positionState = positionState; this.queue = queue; this.tts = tts; this.onPlay = onPlay; this.onProgress = onProgress; this.durationState = durationState; this.isSeekingState = isSeekingState; this.isPlayingState = isPlayingState; this.currentIndexState = currentIndexState; }
    // Branch 0 rewinds by 10 seconds, any other branch skips ahead by 10 seconds
    @Override public final Object d() {
        switch (branch) {
            case 0: {
                K.g0_2 s_position = positionState;
                // No bound is applied here: a position of 4000 ms rewinds to a target of -6000 ms,
                // passed on as is.
                long target = s_position.j() - 10000L;
                PrayerUiKt.handlePlaybackTick(queue, tts, onPlay, onProgress, durationState, s_position, isSeekingState, isPlayingState, currentIndexState, target);
                return N3.B_2.a;
            }
            default: {
                K.g0_2 s_position = positionState;
                // Nor is it capped at the duration: 55000 ms in a 60000 ms item gives 65000 ms.
                long target = s_position.j() + 10000L;
                PrayerUiKt.handlePlaybackTick(queue, tts, onPlay, onProgress, durationState, s_position, isSeekingState, isPlayingState, currentIndexState, target);
                return N3.B_2.a;
            }
        }
    }
}
