package app.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import app.auth2.ResetPasswordCoroutine;
import app.data.remote.PrayerRemoteSource;
import app.data.remote.SupabaseProvider;
import talretro.PrayerViewModel;
import talretro.UpdateProgressCoroutine;

/**
 * The constructor picks the branch: 0 toggles TTS playback, 1 stops TTS and reads position and
 * duration from the ExoPlayer, 2 checks the email and launches ResetPasswordCoroutine, 3 launches
 * UpdateProgressCoroutine. Field names fit branch 0; other branches reuse the fields for unrelated
 * types.
 */
public final class TtsPlaybackAction implements a4.a_2 {
    public final int branch;
    public final Object tts;
    public final Object player;
    public final K.b0_2 isPlayingState;
    public final Object positionState;
    public final Object durationState;
    public final Object onProgress;
    public final K.b0_2 isSeekingState;

    public TtsPlaybackAction(android.speech.tts.TextToSpeech tts, a4.n_2 player, K.b0_2 isPlayingState, K.g0_2 positionState, K.g0_2 durationState, K.f0_2 onProgress, K.f0_2 isSeekingState) { this.branch = 0; this.tts = tts; this.player = player; this.isPlayingState = isPlayingState; this.positionState = positionState; this.durationState = durationState; this.onProgress = onProgress; this.isSeekingState = isSeekingState; }
    @Override
    public final Object d() {
        switch (branch) {
            case 0: {
                K.b0_2 s_isPlaying = isPlayingState;
                // While isPlayingState reads as selected this press stops speech; otherwise it
                // starts from the stored word index.
                if (PrayerUiKt.isSelected(s_isPlaying)) {
                    ((android.speech.tts.TextToSpeech) tts).stop();
                    s_isPlaying.setValue(Boolean.FALSE);
                } else {
                    K.g0_2 position = (K.g0_2) positionState;
                    long itemDuration = position.j();
                    long totalDuration = P0.l_2.t(((K.g0_2) durationState).j(), 1L);
                    float[] speeds = PrayerUiKt.playbackSpeeds;
                    a4.n_2 playAction = (a4.n_2) player;
                    K.f0_2 startIndex = (K.f0_2) onProgress;
                    K.f0_2 speedIndexState = (K.f0_2) isSeekingState;
                    // Playback restarts from the beginning once the end was reached
                    if (itemDuration >= totalDuration) {
                        PrayerUiKt.setWordIndex(0, startIndex);
                        PrayerUiKt.setPlaybackPosition(position, 0L);
                        // speedIndexState must hold an index inside playbackSpeeds, or the array
                        // read throws.
                        playAction.invoke(0, speeds[speedIndexState.j()]);
                    } else {
                        playAction.invoke(startIndex.j(), speeds[speedIndexState.j()]);
                    }
                }
                return N3.B_2.a;
            }
            case 1: {
                ((android.speech.tts.TextToSpeech) tts).stop();
                K.b0_2 s_isPlaying = isPlayingState;
                Boolean falseVal = Boolean.FALSE;
                s_isPlaying.setValue(falseVal);
                isSeekingState.setValue(falseVal);
                ExoPlayer exoPlayer = (ExoPlayer) player;
                // A null ExoPlayer yields 0 for both position and duration.
                long position = exoPlayer != null ? P0.l_2.t(((z1.y_2) exoPlayer).c1(), 0L) : 0L;
                PrayerUiKt.setPlaybackPosition((K.g0_2) positionState, position);
                long duration = exoPlayer != null ? P0.l_2.t(((z1.y_2) exoPlayer).g1(), 0L) : 0L;
                PrayerUiKt.setSeekPosition((K.g0_2) durationState, duration);
                Integer negativeOne = -1;
                ((a4.k_2) onProgress).invoke(negativeOne);
                return N3.B_2.a;
            }
            case 2: {
                K.b0_2 stateHolder = isPlayingState;
                // The email state must hold a String; any other type fails the cast.
                boolean isEmpty = o5.m_2.o0((String) stateHolder.getValue());
                K.b0_2 messageState = (K.b0_2) player;
                K.b0_2 successState = (K.b0_2) positionState;
                if (isEmpty) {
                    // When o5.m_2.o0 returns true no coroutine starts; the title goes into the
                    // state held in player and the hint into positionState.
                    messageState.setValue("Falta el correo");
                    successState.setValue("Escribe el correo con el que te registraste.");
                } else {
                    K.b0_2 s_isSending = (K.b0_2) durationState;
                    SupabaseProvider auth = (SupabaseProvider) onProgress;
                    K.b0_2 s_isSeeking = isSeekingState;
                    ResetPasswordCoroutine coroutine = new ResetPasswordCoroutine(s_isSending, auth, stateHolder, s_isSeeking, messageState, successState, null);
                    // In branches 2 and 3, tts holds the x5.c_2 passed to s5.C_2.t, not a
                    // TextToSpeech.
                    s5.C_2.t((x5.c_2) tts, null, null, coroutine, 3);
                }
                return N3.B_2.a;
            }
            // Only branch 3 reaches here; durationState holds the novena id String and
            // positionState the PrayerRemoteSource.
            default: {
                PrayerViewModel viewModel = (PrayerViewModel) player;
                String novenaId = (String) durationState;
                K.b0_2 s_error = isSeekingState;
                PrayerRemoteSource repository = (PrayerRemoteSource) positionState;
                K.b0_2 successState = isPlayingState;
                K.f0_2 stepState = (K.f0_2) onProgress;
                UpdateProgressCoroutine coroutine = new UpdateProgressCoroutine(viewModel, repository, novenaId, successState, stepState, s_error, null);
                s5.C_2.t((x5.c_2) tts, null, null, coroutine, 3);
                return N3.B_2.a;
            }
        }
    }

    public TtsPlaybackAction(android.speech.tts.TextToSpeech tts, ExoPlayer player, a4.k_2 onProgress, K.b0_2 isPlayingState, K.b0_2 isSeekingState, K.g0_2 positionState, K.g0_2 durationState) { this.branch = 1; this.tts = tts; this.player = player; this.onProgress = onProgress; this.isPlayingState = isPlayingState; this.isSeekingState = isSeekingState; this.positionState = positionState; this.durationState = durationState; }
    public TtsPlaybackAction(x5.c_2 tts, K.b0_2 isPlayingState, K.b0_2 player, K.b0_2 positionState, K.b0_2 durationState, SupabaseProvider onProgress, K.b0_2 isSeekingState) { this.branch = 2; this.tts = tts; this.isPlayingState = isPlayingState; this.player = player; this.positionState = positionState; this.durationState = durationState; this.onProgress = onProgress; this.isSeekingState = isSeekingState; }
    public TtsPlaybackAction(x5.c_2 tts, PrayerViewModel player, PrayerRemoteSource positionState, String durationState, K.b0_2 isPlayingState, K.f0_2 onProgress, K.b0_2 isSeekingState) { this.branch = 3; this.tts = tts; this.player = player; this.positionState = positionState; this.durationState = durationState; this.isPlayingState = isPlayingState; this.onProgress = onProgress; this.isSeekingState = isSeekingState; }
}
