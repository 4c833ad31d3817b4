package app.ui2;

import java.util.List;

/**
 * Forwards each reported position, together with the captured states, to handlePlaybackTick.
 */
public final class SeekCallback implements a4.k_2 {
    public final List queue;
    public final android.speech.tts.TextToSpeech tts;
    public final a4.n_2 onPlay;
    public final a4.k_2 onProgress;
    public final K.g0_2 positionState;
    public final K.g0_2 durationState;
    public final K.f0_2 isSeekingState;
    public final K.b0_2 isPlayingState;
    public final K.f0_2 currentIndexState;
    public SeekCallback(List queue, android.speech.tts.TextToSpeech tts, a4.n_2 onPlay, a4.k_2 onProgress, K.g0_2 positionState, K.g0_2 durationState, K.f0_2 isSeekingState, K.b0_2 isPlayingState, K.f0_2 currentIndexState) { this.queue = queue; this.tts = tts; this.onPlay = onPlay; this.onProgress = onProgress; this.positionState = positionState; this.durationState = durationState; this.isSeekingState = isSeekingState; this.isPlayingState = isPlayingState; this.currentIndexState = currentIndexState; }
    /**
     * p1 must be a Number; longValue drops any fraction, so 1500.9 becomes 1500 ms.
     */
    @Override public final Object invoke(Object p1) { long position = ((Number) p1).longValue(); PrayerUiKt.handlePlaybackTick(queue, tts, onPlay, onProgress, positionState, durationState, isSeekingState, isPlayingState, currentIndexState, position); return N3.B_2.a; }
}
